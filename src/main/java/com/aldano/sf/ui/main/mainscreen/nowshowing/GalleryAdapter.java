/*
 * Feeds banner items to a ViewPager, one page per list entry. instantiateItem inflates a
 * data-bound item layout, binds the item and the presenter, wraps it in a full-size FrameLayout
 * and returns that frame as the page key, which isViewFromObject matches by identity. destroyItem
 * undoes this, releasing the image request and drawable callbacks. The list is swapped through
 * setItemList, and the caller must then call notifyDataSetChanged.
 */
package com.aldano.sf.ui.main.mainscreen.nowshowing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentGalleryItemBinding;
import com.aldano.sf.model.ShowtimeBannerApi;

import java.util.List;

import timber.log.Timber;

public class GalleryAdapter extends PagerAdapter {

    private static final String TAG = "GalleryAdapter";

    private NowShowingView view;
    private LayoutInflater mLayoutInflater;
    private List<ShowtimeBannerApi> mItems;



    public GalleryAdapter(Context context, NowShowingView view, List<ShowtimeBannerApi> items) {
        this.view = view;
        Timber.tag(TAG);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mItems = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero pages.
        return mItems == null? 0 : mItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every page makes each notifyDataSetChanged tear down and
        // rebuild all pages, so a replaced list always shows.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        FragmentGalleryItemBinding binding = FragmentGalleryItemBinding.inflate(mLayoutInflater, container, false);
        binding.setItem(mItems.get(position));
        binding.setPresenter(view);
        // Runs the bindings now so the page has its content before it is attached.
        binding.executePendingBindings();

        /*
         * Wrap the item root in a full-size FrameLayout
         */
        FrameLayout frameLayout = new FrameLayout(container.getContext());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(binding.getRoot());

        container.addView(frameLayout);
        return frameLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            if (object instanceof View) {
                View view = ((View) object);
                container.removeView(view);

                // Cleanup runs only for pages holding the gallery image view; any exception here
                // is logged and swallowed, so a failed cleanup does not stop page removal.
                View content = view.findViewById(R.id.ivGallery);
                if (content != null) {
                    Glide.with(view).clear((ImageView) content);
                    unbindDrawables(view);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "destroyItem: failed to destroy item and clear it's used resources");
        }
    }

    /**
     * Walks the tree depth-first, detaching each background drawable's callback and emptying each
     * ViewGroup only after its children were visited, since removing them first would skip them.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }


    public List<ShowtimeBannerApi> getItemList() {
        return mItems;
    }

    public void setItemList(List<ShowtimeBannerApi> items) {
        // Replaces the reference only; pages stay stale until notifyDataSetChanged runs.
        this.mItems = items;
    }
}
