/*
 * Shows one remote image in a full-width dialog with a transparent background. newInstance stores
 * the URL in the fragment arguments, onViewCreated reads it back, and onResume sizes the window.
 * Once the image view has been laid out, onResume asks Glide for the image at a size derived from
 * that view. The progress bar is hidden whether the load succeeds or fails. Taps on the image are
 * exposed as a stream that ImageDialogPresenter subscribes to in order to dismiss the dialog.
 */
package com.aldano.sf.ui.dialog.image;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.DialogFragmentImageBinding;

import net.grandcentrix.thirtyinch.TiDialogFragment;

import rx.Observable;

import timber.log.Timber;

public class ImageDialogFragment extends TiDialogFragment<ImageDialogPresenter, ImageDialogView> implements ImageDialogView {
    /**
     * Bundle key shared by newInstance, which writes the URL, and onViewCreated, which reads it.
     */
    private  static final String ARG_IMAGE_URL = "ARG_IMAGE_URL";

    private DialogFragmentImageBinding binding;

    /**
     * Set in onViewCreated and read later by the Runnable posted in onResume, which relies on that
     * order.
     */
    private String imageUrl;

    /**
     * Passing the URL through arguments rather than a field lets it survive the fragment being
     * recreated by the system.
     */
    public static ImageDialogFragment newInstance(final String imageUrl) {
        ImageDialogFragment fragment = new ImageDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageDialogFragment() {
        // required empty constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_image, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is only non-null when the fragment was built through newInstance.
        imageUrl = getArguments().getString(ARG_IMAGE_URL);

        // progress to white
        binding.progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog() is null when the fragment is used as an embedded fragment rather than shown
        // as a dialog, so window setup is skipped then.
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Replaces the default dialog frame so only the layout's own content is drawn
                // around the image.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // Posting defers the work until after layout, so getWidth and getHeight return measured
        // sizes rather than zero on first display.
        binding.ivImage.post(new Runnable() {
            @Override
            public void run() {
                final int width = binding.ivImage.getWidth() - binding.ivImage.getPaddingLeft() - binding.ivImage.getPaddingRight();
                final int height = binding.ivImage.getHeight() - binding.ivImage.getPaddingTop() - binding.ivImage.getPaddingBottom();
                // Example: a 1080-wide view with 16 px padding on each side gives 1048, and a
                // 600-high view with no padding gives 600. targetSize is then 1048 and the URL
                // becomes imageUrl + "=s1048-rw".
                final int targetSize = Math.max(width, height);
                // ask for the image scaled to the larger side of the view
                final String adjustedImageUrl = imageUrl + "=s" + targetSize + "-rw";

                // Timber.tag applies only to the next log call, so it must come right before
                // Timber.d.
                Timber.tag("ImageDialogFragment");
                Timber.d("imageUrl: " + adjustedImageUrl + " width: " + width + " height: " + height);

                // Binding the request to the fragment lets Glide cancel it with the fragment's
                // lifecycle. DiskCacheStrategy.ALL caches both the downloaded data and the resized
                // result.
                Glide.with(ImageDialogFragment.this)
                        .load(adjustedImageUrl)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks return false, so Glide still does its default
                            // handling and puts the result into ivImage itself.
                            @Override
                            public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                                binding.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                                binding.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(binding.ivImage);
            }
        });
    }

    @NonNull
    @Override
    public ImageDialogPresenter providePresenter() {
        return new ImageDialogPresenter();
    }

    @Override
    public Observable<Void> omImageClicked() {
        // binding is created in onCreateView, so this is only valid after the view exists. Each
        // call builds a new click stream on ivImage.
        return RxView.clicks(this.binding.ivImage);
    }
}
