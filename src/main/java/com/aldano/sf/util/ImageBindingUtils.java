/*
 * Binds images, icons, colours and small animations to Android views, and draws QR and barcode
 * bitmaps. Most URL setters first reject null or invalid URLs by showing a placeholder. Otherwise
 * they measure the view once through post(), keep that size in a static field or in imageSizeMap,
 * and append a size suffix such as "=h<height>-rw" before Glide loads the image. Loaders record
 * the final URL, and for several loaders a load-completed flag, as view tags, which the blur and
 * header loaders also use to skip repeat requests. QR bitmaps are built pixel by pixel from a
 * ZXing BitMatrix and kept in a weak map keyed by the code text. All of this state is static, so
 * every view of one kind shares one measured size.
 */
package com.aldano.sf.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.aldano.sf.R;
import com.aldano.sf.model.ServiceDetail;
import com.aldano.sf.model.ServiceDetailKt;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TagImage;
import com.aldano.sf.util.glideutil.BrightnessFilterTransformation;
import com.aldano.sf.view.QrCodeTileView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import timber.log.Timber;

public class ImageBindingUtils {
    /**
     * Built lazily by getPosterPlaceHolder and then handed to every caller, so all posters share
     * this one drawable instance.
     */
    private static VectorDrawableCompat posterPlaceHolder;
    /**
     * Each size field below starts at 0, meaning "not measured yet". The first view bound through
     * the matching setter fills it in, and every later view reuses it. Only posterHeight can be
     * cleared again, through resetPosterHeight.
     */
    private static int posterHeight = 0;
    private static int promotionHeight = 0;
    private static int headerWidth = 0;
    private static int concessionSize = 0;
    /**
     * Stored in dp, not pixels: the view width divided by the display density.
     */
    private static int blurWidth = 0;
    /**
     * The larger side of the ticket view, also converted to dp.
     */
    private static int blurTicketMaxSide = 0;
    /**
     * Width and height are measured together, but only the width is checked for 0 to decide
     * whether to measure.
     */
    private static int movieDetailHeaderWidth = 0;
    private static int movieDetailHeaderHeight = 0;
    /**
     * Height in pixels used both to size the brand image request and to derive the view width from
     * the image's aspect ratio.
     */
    private static int imageSystemHeight = 0;

    /**
     * Created on first use. It holds generated QR and barcode bitmaps keyed by code text plus a
     * suffix, so repeated requests for the same code can reuse a bitmap.
     */
    private static WeakHashMap<String, Bitmap> qrCodeMap;
    /**
     * These two constants are keys into imageSizeMap, one per list layout, so each layout keeps
     * its own measured size.
     */
    private static final int nowShowingListImageSize = 0;
    private static final int seatPromotionListImageSize = 1;
    /**
     * Maps a list-layout key to the width and height measured from the first view of that layout.
     */
    private static WeakHashMap<Integer, Point> imageSizeMap = new WeakHashMap<>();
    /**
     * Tri-state: null means not checked yet. Otherwise it holds the cached answer from the first
     * successful check.
     */
    private static Boolean isSupportOpenGlEs20 = null;

    /**
     * Creates the vector placeholder from the application context on the first call and returns
     * the same instance afterwards.
     */
    public static VectorDrawableCompat getPosterPlaceHolder(Context context) {
        if (posterPlaceHolder == null) {
            posterPlaceHolder = VectorDrawableCompat.create(context.getApplicationContext()
                    .getResources(),R.drawable.poster_place_holder, null);
        }
        return posterPlaceHolder;
    }

    /**
     * Sizes the image by width and height. An invalid URL returns without touching the view, so
     * whatever it showed before stays.
     */
    public static void loadImage(ImageView imageView, final String uri, int width,
                                 int height) {
        if (!URLUtil.isValidUrl(uri)) {
            return;
        }
        // For example, width 300 and height 450 turn uri into uri + "=w300-h450-p-nu-rw".
        String finalUri = formatImageUrl(uri, width, height);
        loadImage(imageView, finalUri);
    }

    /**
     * Square variant: one size value is appended instead of a width and height pair.
     */
    public static void loadImage(ImageView imageView, final String uri, int size) {
        if (!URLUtil.isValidUrl(uri)) {
            return;
        }
        String finalUri = formatImageUrl(uri, size);
        loadImage(imageView, finalUri);
    }

    /**
     * Pure string append with no check that uri already carries a suffix. Calling it twice stacks
     * two "=w..." parts.
     */
    public static String formatImageUrl(String uri, int width, int height) {
        return uri +  "=w" + width + "-h" + height + "-p-nu-rw";
    }

    /**
     * For example, size 200 gives uri + "=s200-rw".
     */
    public static String formatImageUrl(String uri, int size) {
        return uri +  "=s" + size + "-rw";
    }


    /**
     * Loads the URL exactly as given, with no validity check, a center crop, the shared poster
     * placeholder, and caching of both source and resized data on disk.
     */
    public static void loadImage(final ImageView imageView, final String uri) {
        Timber.d("load image: %s", uri);
        // Glide.with(imageView) scopes the request to the screen hosting the view, unlike most
        // loaders here, which use the application context.
        Glide.with(imageView)
                .load(uri)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(getPosterPlaceHolder(imageView.getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Converts dp to pixels through UnitUtil, then goes through the width/height overload, which
     * validates the URL and appends the size.
     */
    public static void loadImage(ImageView imageView, final String uri, float dpWidth
            , float dpHeight) {
        int pxWidth = UnitUtil.dpToPx(imageView.getContext(), dpWidth);
        int pxHeight = UnitUtil.dpToPx(imageView.getContext(), dpHeight);
        loadImage(imageView, uri, pxWidth, pxHeight);
    }

    /**
     * Same path as the dp width/height overload, but with one square size.
     */
    public static void loadImage(ImageView imageView, final String uri, float dpSize) {
        int pxSize = UnitUtil.dpToPx(imageView.getContext(), dpSize);
        loadImage(imageView, uri, pxSize);
    }

    /**
     * Hides the view unless the image and its URL are usable. Then it loads the image at the
     * shared imageSystemHeight, measuring it from this view first if it is still 0.
     */
    public static void setImageSystem(final ImageView view, final TagImage image) {
        // A header with no brand image keeps no empty band for it.
        view.setVisibility(image != null && URLUtil.isValidUrl(image.getUrl()) ? View.VISIBLE : View.GONE);
        if (image == null) {
            return;
        }
        if(image.getUrl() == null) {
            return;
        }
        String uri = image.getUrl();
        if(!URLUtil.isValidUrl(uri)) {
            return;
        }
        if (uri != null && URLUtil.isValidUrl(uri)) {
            // The first call defers the load until the view can report its height. Later calls
            // load at once with the stored value.
            if (imageSystemHeight == 0) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        imageSystemHeight = view.getHeight();
                        loadImageSystem(view, image);
                    }
                });
            } else {
                loadImageSystem(view, image);
            }
        } else {
            view.setTag(R.id.url, null);
        }
    }

    /**
     * Sets the view width from the image's aspect ratio so the brand image fits the measured
     * height without being cropped or stretched.
     */
    private static void loadImageSystem(ImageView view, TagImage image) {
        String finalUri;
        // For example, getW 300 and getH 100 give a factor of 3.0. With imageSystemHeight 48 the
        // width becomes ceil(144.0) = 144 px.
        double factor = (double) image.getW() / (double) image.getH();
        view.getLayoutParams().width = (int) Math.ceil(factor * imageSystemHeight);
        // The request height matches the view height, e.g. "=h48-rw".
        finalUri = image.getUrl() + "=h" + imageSystemHeight + "-rw";
        view.setTag(R.id.url, finalUri);
        // The URL tag is set before loading so other code can see which image the view was asked
        // to show.
        Glide.with(view.getContext().getApplicationContext())
                .load(finalUri)
                .into(view);
    }


    /**
     * Shows the poster placeholder and clears both tags when the URL is unusable. Otherwise it
     * loads a square image sized from the shared concessionSize.
     */
    public static void setConcessionImage(final ImageView view, final String uri) {
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            view.setTag(R.id.url, null);
            view.setTag(R.id.load_completed, false);
            view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
            return;
        }
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The first concession view measures the size. Every later one reuses it.
        if (concessionSize == 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Only the height is read, and loadConcession uses it for both sides,
                    // producing a square request.
                    concessionSize = view.getHeight();
                    loadConcession(view, uri);
                }
            });
        } else {
            loadConcession(view, uri);
        }

    }

    /**
     * Same flow as setNowShowingListImageUrl, but its size is kept under the seat-promotion key so
     * the two list layouts do not share dimensions.
     */
    public static void setSeatPromotionListImageUrl(final ImageView view, final String uri) {
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            view.setTag(R.id.url, null);
            view.setTag(R.id.load_completed, false);
            view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
            return;
        }
        // A null entry means no seat-promotion view has been measured yet.
        Point size = imageSizeMap.get(seatPromotionListImageSize);
        if (size == null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Width and height are both captured here, because the loader may use both in
                    // the URL.
                    Point size = new Point(view.getWidth(),view.getHeight());
                    imageSizeMap.put(seatPromotionListImageSize, size);
                    // The same loader as the now-showing list is used; only the stored bounds
                    // differ.
                    loadNowShowingListImageUrl(view, uri, size);
                }
            });
        } else {
            loadNowShowingListImageUrl(view, uri, size);
        }
    }

    /**
     * Shows the placeholder and clears both tags when the URL is unusable. Otherwise it loads at
     * the size measured from the first now-showing view.
     */
    public static void setNowShowingListImageUrl(final ImageView view, final String uri) {
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            view.setTag(R.id.url, null);
            view.setTag(R.id.load_completed, false);
            view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
            return;
        }
        // A null entry means this layout has not been measured yet, so the first view measures it.
        Point size = imageSizeMap.get(nowShowingListImageSize);
        if (size == null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    Point size = new Point(view.getWidth(),view.getHeight());
                    imageSizeMap.put(nowShowingListImageSize, size);
                    loadNowShowingListImageUrl(view, uri, size);
                }
            });
        } else {
            loadNowShowingListImageUrl(view, uri, size);
        }
    }

    /**
     * Adds a size suffix only for the two image-host domains checked below. Any other URL is
     * loaded unchanged and resized by Glide's center crop alone.
     */
    private static void loadNowShowingListImageUrl(final ImageView view, final String uri, Point bounds) {
        String finalUri;
        if (uri.contains("googleusercontent.com") || uri.contains("ggpht.com")) {
            // For example, bounds 320 x 480 give uri + "=w320-h480-p-nu-rw".
            finalUri = uri + "=w" + bounds.x + "-h" + bounds.y + "-p-nu-rw";
        } else {
            finalUri = uri;
        }
        Timber.tag("NowShowing");
        Timber.d("load uri: " + finalUri);
        // The URL tag records what this view was asked for, and load_completed stays false until
        // onResourceReady sets it to true.
        view.setTag(R.id.url, finalUri);
        view.setTag(R.id.load_completed, false);
        // The application context ties the request to the app's lifetime rather than to the screen
        // holding the view.
        Glide.with(view.getContext().getApplicationContext())
                .asBitmap()
                .load(finalUri)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(getPosterPlaceHolder(view.getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .listener(new RequestListener<Bitmap>() {
                    // On failure the poster placeholder is shown. Returning false still lets Glide
                    // apply its own failure handling to the target.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
                        // False means Glide goes on to update the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Marks the view as showing a real image. Returning false below lets Glide
                        // still put the bitmap into the view.
                        view.setTag(R.id.load_completed, true);
                        Timber.tag("loadPoster");
                        Timber.d("image bitmap width: " + resource.getWidth() + " height: " +resource.getHeight());
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * Binds a poster scaled to the shared posterHeight, measured from the first poster view after
     * layout. An invalid URL clears the tags and shows the placeholder.
     */
    public static void setPosterUrl(final ImageView view, final String uri) {
        // With no parent view, View.NO_ID is logged as the parent id.
        Timber.d("setPosterUrl parent: " + (view.getParent() instanceof View ? ((View) view.getParent()).getId() : View.NO_ID) + " TransientState: " + view.hasTransientState());
        // Null or invalid URLs reset both tags, so later code does not treat the placeholder as a
        // loaded poster.
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            view.setTag(R.id.url, null);
            view.setTag(R.id.load_completed, false);
            view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
            return;
        }
        Timber.tag("setPosterUrl");
        Timber.d("posterHeight: " + posterHeight);
        // Center crop is set here rather than in the layout, so posters fill the view even though
        // the requested size fixes only the height.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // If the posted measurement still reads 0, posterHeight stays 0 and the next call measures
        // again.
        if (posterHeight == 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    posterHeight = view.getHeight();
                    Timber.d("posterHeight new: " + posterHeight);
                    loadPoster(view, uri);
                }
            });
        } else {
            loadPoster(view, uri);
        }
    }

    /**
     * Requests posters by height only, matching the single dimension stored in posterHeight.
     */
    private static void loadPoster(final ImageView view, final String uri) {
        String finalUri;
        if (uri.contains("googleusercontent.com") || uri.contains("ggpht.com")) {
            // For example, posterHeight 600 gives uri + "=h600-rw". Other hosts are loaded
            // unchanged.
            finalUri = uri + "=h" + posterHeight + "-rw";
        } else {
            finalUri = uri;
        }
        Timber.tag("loadPoster");
        Timber.d("load uri: " + finalUri);
        // Tags are set before the request starts, so load_completed is false while the image is in
        // flight.
        view.setTag(R.id.url, finalUri);
        view.setTag(R.id.load_completed, false);
        Glide.with(view.getContext().getApplicationContext())
                .asBitmap()
                .load(finalUri)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(getPosterPlaceHolder(view.getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        view.setTag(R.id.load_completed, true);
                        Timber.tag("loadPoster");
                        Timber.d("image bitmap width: " + resource.getWidth() + " height: " +resource.getHeight());
                        return false;
                    }
                })
                .into(view);
    }


    /**
     * Requests a square image whose side is concessionSize. A failure puts the placeholder back,
     * and success sets load_completed.
     */
    private static void loadConcession(final ImageView view, final String uri) {
        String finalUri;
        // For example, concessionSize 180 gives uri + "=h180-w180-p-nu-rw".
        finalUri = uri + "=h" + concessionSize + "-w" + concessionSize + "-p-nu-rw";
        view.setTag(R.id.url, finalUri);
        view.setTag(R.id.load_completed, false);
        Glide.with(view.getContext().getApplicationContext())
                .asBitmap()
                .load(finalUri)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(getPosterPlaceHolder(view.getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        view.setTag(R.id.load_completed, true);
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * Like setPosterUrl, but the height comes from the first promotion view and is kept in
     * promotionHeight.
     */
    public static void setPromotionUrl(final ImageView view, final String uri) {
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            view.setTag(R.id.url, null);
            view.setTag(R.id.load_completed, false);
            view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
            return;
        }
        Timber.tag("setPromotionUrl");
        Timber.d("posterHeight: " + promotionHeight);
        // A 0 height means no promotion view has been measured yet, so this call measures it after
        // layout.
        if (promotionHeight == 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    promotionHeight = view.getHeight();
                    Timber.d("posterHeight new: " + promotionHeight);
                    loadPromotion(view, uri);
                }
            });
        } else {
            loadPromotion(view, uri);
        }
    }

    /**
     * Loads at promotionHeight. Unlike loadPoster, it does not put the placeholder back on
     * failure.
     */
    private static void loadPromotion(final ImageView view, final String uri) {
        String finalUri;
        // For example, promotionHeight 240 gives uri + "=h240-rw".
        finalUri = uri + "=h" + promotionHeight + "-rw";
        Timber.tag("loadPromotion");
        Timber.d("load uri: " + finalUri);
        view.setTag(R.id.url, finalUri);
        view.setTag(R.id.load_completed, false);
        Glide.with(view.getContext().getApplicationContext())
                .asBitmap()
                .load(finalUri)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(getPosterPlaceHolder(view.getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .listener(new RequestListener<Bitmap>() {
                    // Nothing extra on failure. Glide's normal handling of the target applies.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        view.setTag(R.id.load_completed, true);
                        Timber.tag("loadPromotion");
                        Timber.d("image bitmap width: " + resource.getWidth() + " height: " +resource.getHeight());
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * Uses the header placeholder rather than the poster one, and sizes the request by view width
     * instead of height.
     */
    public static void setHeaderUrl(final ImageView view, final String uri) {
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            view.setTag(R.id.url, null);
            view.setTag(R.id.load_completed, false);
            // A new header placeholder drawable is created on each call here; it is not cached
            // like the poster placeholder.
            view.setImageDrawable(VectorDrawableCompat.create(view.getContext().getApplicationContext()
                    .getResources(),R.drawable.header_place_holder, null));
            return;
        }
        // The first header view's width is stored in headerWidth and reused for every later
        // header.
        if (headerWidth == 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    headerWidth = view.getWidth();
                    loadHeaderUrl(view, uri);
                }
            });
        } else {
            loadHeaderUrl(view, uri);
        }
    }

    /**
     * Loads the header at headerWidth, with a header placeholder built fresh for the request.
     */
    private static void loadHeaderUrl(final ImageView view, final String uri) {
        String finalUri;
        // For example, headerWidth 1080 gives uri + "=w1080-rw".
        finalUri = uri + "=w" + headerWidth + "-rw";
        view.setTag(R.id.url, finalUri);
        view.setTag(R.id.load_completed, false);
        Glide.with(view.getContext().getApplicationContext())
                .asBitmap()
                .load(finalUri)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(VectorDrawableCompat.create(view.getContext().getApplicationContext()
                                .getResources(),R.drawable.header_place_holder, null))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        view.setTag(R.id.load_completed, true);
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * Type 1 shows the filled star and type 2 the pin. Any other type leaves the current image
     * unchanged.
     */
    public static void setSrcByHeaderType(ImageView view, int type) {
        int drawable = 0;
        switch (type) {
            case 1:
                drawable = R.drawable.star_fill;
                break;
            case 2:
                drawable = R.drawable.pin;
                break;
            default:
                break;
        }
        // A 0 resource means no matching type, so the view keeps what it already shows.
        if(drawable != 0) {
            view.setImageResource(drawable);
        }
    }

    /**
     * Chooses both the icon and its tint colour from the flag, so a recycled view never keeps the
     * previous state's colour.
     */
    public static void setSrcByFavorite(ImageView view, Boolean isFavorite) {
        int iconColor;
        int iconId;
        // Auto-unboxes the Boolean, so isFavorite must not be null.
        if(isFavorite) {
            iconColor = Color.parseColor("#446fb6");
            iconId = R.drawable.star_fill;
        } else {
            iconColor = Color.parseColor("#acacac");
            iconId = R.drawable.star_stroke;
        }
        view.setImageResource(iconId);
        view.setColorFilter(iconColor);
    }

    /**
     * Loads a softened, darkened copy of the image sized to the view width in dp. An invalid URL
     * only clears the URL tag and leaves the current image.
     */
    public static void setSrcBlur(ImageView view, String uri) {
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            view.setTag(R.id.url, null);
            return;
        }
        Timber.tag("setSrcBlur");
        Timber.d(uri);
        // blurWidth is shared by every blurred view, so only the first one is measured.
        if (blurWidth == 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Pixels are converted to dp. For example, 1080 px at density 2.625 gives
                    // ceil(411.43) = 412.
                    blurWidth = (int) Math.ceil(view.getWidth() / view.getContext().getResources().getDisplayMetrics().density);
                    loadSrcBlur(view, uri);
                }
            });
        } else {
            loadSrcBlur(view, uri);
        }
    }

    /**
     * Loads into a custom target, so the view gets the drawable only once it is ready and no
     * placeholder is shown meanwhile.
     */
    private static void loadSrcBlur(final ImageView view, String uri) {
        String finalUri;
        // For example, blurWidth 412 gives uri + "=w412-rw-fSoften=1,20,0".
        finalUri = uri + "=w" + blurWidth + "-rw-fSoften=1,20,0";
        // If the view was already asked for this exact URL, no request is made, so rebinding the
        // same data does not restart the load.
        if (view.getTag(R.id.url) != null && view.getTag(R.id.url).toString().equals(finalUri)) {
            return;
        }
        view.setTag(R.id.url, finalUri);
        Timber.tag("setSrcBlur");
        Timber.d("width: 16843097 load uri: " + finalUri);
        Glide.with(view.getContext().getApplicationContext())
                .load(finalUri)
                .apply(getGlideCropBrightnessOption(view.getContext().getApplicationContext(), -0.3f))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Like setSrcBlur, but sized by the ticket view's longer side in dp, and a bad URL returns
     * without touching the tag.
     */
    public static void setSrcTicketBlur(final ImageView view, String uri, final boolean isAnimate) {
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            return;
        }
        Timber.tag("setSrcBlur");
        Timber.d(uri);
        // The first ticket view fixes the size for all later ones.
        if (blurTicketMaxSide == 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // The larger of width and height is kept, so the square request covers the
                    // view in both directions.
                    blurTicketMaxSide = view.getWidth() > view.getHeight() ? view.getWidth() : view.getHeight();
                    // Converted to dp, e.g. a 900 x 1600 px view at density 2.0 gives ceil(800.0)
                    // = 800.
                    blurTicketMaxSide = (int) Math.ceil(blurTicketMaxSide / view.getContext().getResources().getDisplayMetrics().density);
                    loadSrcTicketBlur(view, uri, isAnimate);
                }
            });
        } else {
            loadSrcTicketBlur(view, uri, isAnimate);
        }
    }

    /**
     * Skips the request when the view's URL tag already equals the new URL. Otherwise it records
     * the URL and loads the darkened image.
     */
    private static void loadSrcTicketBlur(final ImageView view, String uri, boolean isAnimate) {
        String finalUri;
        // For example, blurTicketMaxSide 800 gives uri + "=s800-rw-fSoften=1,20,0".
        finalUri = uri + "=s" + blurTicketMaxSide + "-rw-fSoften=1,20,0";
        Timber.tag("loadSrcTicketBlur");
        // The log below shows the old and new URL when a repeat request is skipped.
        if (view.getTag(R.id.url) != null && view.getTag(R.id.url).toString().equals(finalUri)) {
            Timber.d("old: " + view.getTag(R.id.url).toString() + " new: " + finalUri);
            return;
        }
        view.setTag(R.id.url, finalUri);
        Timber.d("width: " + blurTicketMaxSide + " load uri: " + finalUri);
        // Both branches build the same request and set center crop once the bitmap is ready.
        if (isAnimate) {
            Glide.with(view.getContext().getApplicationContext())
                    .asBitmap()
                    .load(finalUri)
                    .apply(getGlideCropBrightnessOption(view.getContext().getApplicationContext(), -0.3f))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The scale type changes only once the real bitmap has arrived, so the
                            // view keeps its previous scaling until then.
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return false;
                        }
                    })
                    .into(view);
        } else {
            Glide.with(view.getContext().getApplicationContext())
                    .asBitmap()
                    .load(finalUri)
                    .apply(getGlideCropBrightnessOption(view.getContext().getApplicationContext(), -0.3f))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    /**
     * Animates only alpha; the visibility flag of the view is never changed, so a faded-out view
     * still takes part in layout.
     */
    public static void setFadeVisibility(View view, boolean isVisible) {
        // Starts from the current alpha, so calling this again during a fade carries on from
        // wherever the view is.
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(view.getAlpha(), isVisible ? 1.f : 0.f);
        fadeAnimator.setInterpolator(new DecelerateInterpolator(1.2f));
        // Runs over 500 ms with a decelerate curve of factor 1.2.
        fadeAnimator.setDuration(500);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((float) animation.getAnimatedValue());
            }
        });
        fadeAnimator.start();
    }

    /**
     * Shows "-" for zero. Otherwise it counts up from 0 to the value over 500 ms.
     */
    public static void setTextIntAnimator(TextView view, long data) {
        String strData = String.valueOf(data).trim();
        // Zero is shown as a dash rather than a count-up that ends at 0.
        if(strData.equals("0")) {
            strData = "-";
        }
        // When the view already shows the new text, no animation runs.
        if(!view.getText().equals(strData)) {
            if(strData.equals("-")) {
                view.setText(strData);
            } else {
                // The animation always starts at 0, not at the number currently shown.
                ValueAnimator intAnimator = ValueAnimator.ofInt(0 , (int) data);
                intAnimator.setInterpolator(new DecelerateInterpolator(1.2f));
                intAnimator.setDuration(500);
                intAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        view.setText(String.valueOf(animation.getAnimatedValue()).trim());
                    }
                });
                intAnimator.start();
            }
        }
    }


    /**
     * Loads the movie detail header at the width and height measured from the first header view.
     * An invalid URL only clears the URL tag.
     */
    public static void setImageUrlMovieDetailHeader(final ImageView view, final String uri) {
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            view.setTag(R.id.url, null);
            return;
        }
        // Only the width decides whether to measure, so both dimensions are taken from the same
        // first view.
        if (movieDetailHeaderWidth == 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    movieDetailHeaderWidth = view.getWidth();
                    movieDetailHeaderHeight = view.getHeight();
                    loadImageUrlMovieDetailHeader(view, uri);
                }
            });
        } else {
            loadImageUrlMovieDetailHeader(view, uri);
        }
    }

    /**
     * Skips the request when the view already holds this URL. Otherwise it loads with a center
     * crop and no placeholder.
     */
    private static void loadImageUrlMovieDetailHeader(final ImageView view, String uri) {
        String finalUri;
        // For example, 1080 x 608 gives uri + "=w1080-h608-p-nu-rw".
        finalUri = uri + "=w" + movieDetailHeaderWidth + "-h" + movieDetailHeaderHeight + "-p-nu-rw";
        if (view.getTag(R.id.url) != null && view.getTag(R.id.url).toString().equals(finalUri)) {
            return;
        }
        view.setTag(R.id.url, finalUri);
        Timber.tag("MovieDetailHeader");
        Timber.d("width: " + movieDetailHeaderWidth + " load uri: " + finalUri);
        Glide.with(view.getContext().getApplicationContext())
                .load(finalUri)
                .apply(RequestOptions.centerCropTransform())
                .into(view);
    }



    /**
     * color is a colour resource id, resolved here to a colour value.
     */
    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(ResourcesCompat.getColor(view.getResources(), color, null));
    }

    /**
     * A value of 0 gives a solid colour. Any other value gives the main-screen background
     * drawable.
     */
    public static void setBackgroundConcessionList(View view, int isEmprive) {
        if(isEmprive == 0) {
            view.setBackgroundColor(ResourcesCompat.getColor(view.getResources(), R.color.header_session_bg_emprive, null));
        } else {
            view.setBackgroundResource(R.drawable.bg_main_screen);
        }
    }

    /**
     * drawable is a drawable resource id, resolved without a theme.
     */
    public static void setBackgroundDrawable(View view, int drawable) {
        view.setBackground(ResourcesCompat.getDrawable(view.getResources(), drawable, null));
    }

    /**
     * Falls back to the default gradient when the start colour is missing or unparsable, or when
     * the end colour is given but unparsable. A valid start with no end gives a solid colour.
     */
    public static void setBackgroundRibbon(View view, String startHex, String endHex) {
        if(startHex == null || startHex.length() == 0) {
            setDefaultBackgroundGradient(view);
            return;
        }
        Integer startColor;
        Integer endColor;
        // Color.parseColor throws IllegalArgumentException on bad input. It is caught so a bad
        // value from data cannot crash binding.
        try {
            startColor = Color.parseColor(startHex);
        } catch (IllegalArgumentException e) {
            startColor = null;
            Timber.tag("backgroundRibbon");
            Timber.e("cannot parse color: " + startHex + " " + e.getMessage());
        }
        // With no end colour, a valid start colour alone fills the view, e.g. "#FF0000" gives
        // solid red.
        if(endHex == null || endHex.length() == 0) {
            if(startColor != null) {
                view.setBackgroundColor(startColor);
                return;
            }
            setDefaultBackgroundGradient(view);
            return;
        }
        // The end colour is parsed only once an end string is present.
        try {
            endColor = Color.parseColor(endHex);
        } catch (IllegalArgumentException e) {
            endColor = null;
            Timber.tag("backgroundRibbon");
            Timber.e("cannot parse color: " + startHex + " " + e.getMessage());
        }
        if(startColor == null || endColor == null) {
            setDefaultBackgroundGradient(view);
            return;
        }
        // Both colours are valid here, e.g. "#FF0000" and "#0000FF" give a left-to-right
        // red-to-blue gradient.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {startColor, endColor});
        view.setBackground(gradient);

    }

    /**
     * Shared fallback for every failure path of setBackgroundRibbon.
     */
    private static void setDefaultBackgroundGradient(View view) {
        view.setBackground(ContextCompat.getDrawable(view.getContext(),R.drawable.bg_cinema_header));
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(ResourcesCompat.getColor(view.getResources(), color, null));
    }

    /**
     * colorId is a colour resource id, applied as a colour filter over the whole image.
     */
    public static void setTintColor(ImageView view, int colorId) {
        view.setColorFilter(ContextCompat.getColor(view.getContext(), colorId));
    }

    /**
     * Tints the drawable the view already holds, so it must be called after the image is set. The
     * id passed in is read as a colour state list.
     */
    public static void setTintSelector(ImageView view, int drawable) {
        final Drawable originalDrawable = view.getDrawable();
        Drawable wrappedDrawable = originalDrawable;
        // Because the tint is a state list, the colour follows the view's states, such as pressed
        // or selected.
        DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(view.getContext(), drawable));
    }

    /**
     * Reads the device configuration once and caches the answer in the static Boolean.
     */
    private static boolean isSupportOpenGlEs20(Context context) {
        // Only a successful lookup is cached, so a missing ActivityManager is asked again on the
        // next call.
        if (isSupportOpenGlEs20 == null) {
            final ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            final ConfigurationInfo info = am.getDeviceConfigurationInfo();
            // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 stands for
            // version 2.0.
            isSupportOpenGlEs20 = info.reqGlEsVersion >= 0x20000;
        }
        return isSupportOpenGlEs20;
    }

    /**
     * Always center-crops. The brightness transformation is added only on devices that pass the
     * OpenGL ES 2.0 check.
     */
    private static RequestOptions getGlideCropBrightnessOption(Context context, float brightness) {
        RequestOptions requestOptions = RequestOptions.centerCropTransform();
        if (isSupportOpenGlEs20(context)) {
            requestOptions = requestOptions
                    .transform(new BrightnessFilterTransformation(context, brightness));
        }
        return requestOptions;
    }

    /**
     * Shows a QR bitmap for code without the tiled layout. An empty code or a failed generation
     * leaves the view unchanged.
     */
    public static void setQrCode(ImageView view, String code) {
        // Calls isEmpty directly, so code must not be null here.
        if (code.isEmpty()) {
            return;
        }
        Bitmap bitmapQrCode = generateQrCodeBitmap(code, false);
        if (bitmapQrCode == null) {
            return;
        }
        // Filtering and anti-aliasing are off, so when the view scales the small bitmap, module
        // edges stay hard instead of blurring.
        BitmapDrawable drawableQrcode = new BitmapDrawable(view.getResources(), bitmapQrCode);
        drawableQrcode.setAntiAlias(false);
        drawableQrcode.setFilterBitmap(false);
        view.setImageDrawable(drawableQrcode);
    }

    /**
     * Builds the tiled QR pattern, scales it to a 256 dp square and hands it to the tile view. A
     * null or empty code, or a failed generation, does nothing.
     */
    public static void setQrCodeBg(QrCodeTileView view, String code) {
        if (code == null || code.isEmpty()) {
            return;
        }
        Bitmap bitmapQrCode = generateQrCodeBitmap(code, true);
        if (bitmapQrCode == null) {
            return;
        }
        // For example, density 2.0 gives 512 px.
        int size = (int) (256 * view.getContext().getResources().getDisplayMetrics().density);
        // Unfiltered scaling keeps each module a solid block of black or white.
        bitmapQrCode = Bitmap.createScaledBitmap(bitmapQrCode, size, size, false);
        view.setBitmapQrCode(bitmapQrCode);
    }

    /**
     * Encodes code in the given format and returns one pixel per matrix cell, reusing a bitmap
     * already kept in qrCodeMap. It returns null on encoder errors or when memory runs out.
     */
    public static Bitmap generateBarcodeBitmap(String code, BarcodeFormat barcodeFormat) {
        Bitmap bitmap = null;
        if (qrCodeMap == null) {
            qrCodeMap = new WeakHashMap<>();
        }
        // The key joins the code and the format name, e.g. "ABC" with CODE_128 gives
        // "ABCCODE_128", so one code can be held in several formats.
        bitmap = qrCodeMap.get(code + barcodeFormat.name());
        // The labelled block lets failures jump past the pixel fill and the map write, straight to
        // returning the still-null bitmap.
        OUT:
        if (bitmap == null) {
            BitMatrix bitMatrix = null;
            try {
                Map<EncodeHintType, ErrorCorrectionLevel> hintMap = null;
                // Only QR codes get error-correction level H. Other formats are encoded with no
                // hints.
                if (barcodeFormat == BarcodeFormat.QR_CODE) {
                    hintMap = new HashMap<>();
                    hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                }
                // With a requested size of 0 by 0, the matrix comes back at the encoder's own
                // minimum size.
                bitMatrix = new MultiFormatWriter().encode(code, barcodeFormat, 0, 0, hintMap);
            } catch (WriterException e) {
                Timber.e(e, "error generate qr code");
                // Leaves the block with bitmap still null, so the caller gets null.
                break OUT;
            }
            try {
                // RGB_565 keeps two bytes per pixel, which is enough for pure black and white.
                bitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                Timber.e(e, "error generate qr code bitmap");
                // Out of memory returns at once and stores nothing in the map.
                return null;
            }
            if (bitmap == null) {
                Timber.e("error generate qr code bitmap null");
                bitmap = null;
                break OUT;
            }
            // Each matrix cell becomes exactly one pixel, black when set and white otherwise.
            for (int i = 0; i < bitMatrix.getWidth(); i++) {
                for (int j = 0; j < bitMatrix.getHeight(); j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            // Only successfully filled bitmaps are stored.
            qrCodeMap.put(code + barcodeFormat.name(), bitmap);
        }
        return bitmap;
    }

    /**
     * Builds a QR bitmap for code in one of two layouts: a plain code with four pixels trimmed
     * from each edge, or, when swapColumnRow is true, a 4x-wide and 4x-high bitmap tiled with
     * rotated copies. It returns null when encoding or allocation fails.
     */
    public static Bitmap generateQrCodeBitmap(String code, boolean swapColumnRow) {
        Bitmap bitmap = null;
        if (qrCodeMap == null) {
            qrCodeMap = new WeakHashMap<>();
        }
        // The two layouts are kept under different keys, with "m" appended for the tiled one, so
        // asking for one never returns the other.
        bitmap = qrCodeMap.get(code + (swapColumnRow ? "m" : ""));
        // The labelled block lets failures skip to returning the null bitmap without storing it.
        OUT:
        if (bitmap == null) {
            Timber.d("generateQrCodeBitmap: " + code + " on UI Thread: " + (Looper.myLooper() == Looper.getMainLooper()));
            // -4 shrinks the plain bitmap by four pixels on each side. The tiled layout does not
            // use this value for its size.
            int sideWhiteSpace = swapColumnRow ? 0 : -4;
            BitMatrix bitMatrix = null;
            try {
                // No hints are passed, so the encoder's default error correction and margin apply.
                bitMatrix = new MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, 0, 0);
            } catch (WriterException e) {
                Timber.e(e, "error generate qr code");
                Timber.e(e);
            }
            // A failed encode leaves bitMatrix null, which is handled here instead of in the catch
            // block.
            if (bitMatrix == null) {
                Timber.e("error generate qr code null");
                bitmap = null;
                break OUT;
            }
            try {
                if (swapColumnRow) {
                    // The tiled bitmap is four matrices wide and four high, e.g. a 33 x 33 matrix
                    // gives 132 x 132 px.
                    bitmap = Bitmap.createBitmap(bitMatrix.getWidth() * 4, bitMatrix.getHeight() * 4, Bitmap.Config.RGB_565);
                } else {
                    // The plain bitmap is smaller than the matrix, e.g. 33 + (-4 * 2) = 25 px per
                    // side.
                    bitmap = Bitmap.createBitmap(bitMatrix.getWidth() + sideWhiteSpace * 2, bitMatrix.getHeight() + sideWhiteSpace * 2, Bitmap.Config.RGB_565);
                }
            } catch (OutOfMemoryError e) {
                Timber.e(e, "error generate qr code bitmap");
                Timber.e(e);
                return null;
            }
            if (bitmap == null) {
                Timber.e("error generate qr code bitmap null");
                bitmap = null;
                break OUT;
            }
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Each tile below takes its position, size and rotation from the switch, then copies
            // its pixels.
            if (swapColumnRow) {
                // Tile the 4x-sized bitmap with rotated copies of the code; tiles 0 and 9 are drawn at double scale
                int[][][] qrData = getRotatedQrData(bitMatrix);
                int offsetX = 0;
                int offsetY = 0;
                int pxWidth = 0;
                int pxHeight = 0;
                int pixelDoubled = 0;
                int arrayId = 0;
                // Ten tiles cover the 4W x 4H bitmap exactly: two doubled tiles fill the top-left
                // and bottom-right quadrants, and the other two quadrants each hold a 2 x 2 group
                // of single-size tiles.
                for (int currentRotation = 0; currentRotation < 10; currentRotation++) {
                    switch (currentRotation) {
                        // Tile 0 is the unrotated code drawn at double scale over the whole
                        // top-left quadrant.
                        case 0:
                            offsetX = 0;
                            offsetY = 0;
                            arrayId = 0;
                            pxWidth = width * 2;
                            pxHeight = height * 2;
                            pixelDoubled = 1;
                            break;
                        // Tiles 1 to 4 fill the top-right quadrant. Read clockwise from its
                        // top-left corner they use rotations 0, 1, 2 and 3.
                        case 1:
                            offsetX = 2 * width;
                            offsetY = 0;
                            arrayId = 0;
                            pxWidth = width;
                            pxHeight = height;
                            pixelDoubled = 0;
                            break;
                        case 2:
                            offsetX = 3 * width;
                            offsetY = 0;
                            arrayId = 1;
                            pxWidth = width;
                            pxHeight = height;
                            pixelDoubled = 0;
                            break;
                        case 3:
                            offsetX = 2 * width;
                            offsetY = height;
                            arrayId = 3;
                            pxWidth = width;
                            pxHeight = height;
                            pixelDoubled = 0;
                            break;
                        case 4:
                            offsetX = 3 * width;
                            offsetY = height;
                            arrayId = 2;
                            pxWidth = width;
                            pxHeight = height;
                            pixelDoubled = 0;
                            break;
                        // Tiles 5 to 8 repeat the same clockwise 0, 1, 2, 3 pattern in the
                        // bottom-left quadrant.
                        case 5:
                            offsetX = 0;
                            offsetY = 2 * height;
                            arrayId = 0;
                            pxWidth = width;
                            pxHeight = height;
                            pixelDoubled = 0;
                            break;
                        case 6:
                            offsetX = width;
                            offsetY = 2 * height;
                            arrayId = 1;
                            pxWidth = width;
                            pxHeight = height;
                            pixelDoubled = 0;
                            break;
                        case 7:
                            offsetX = 0;
                            offsetY = 3 * height;
                            arrayId = 3;
                            pxWidth = width;
                            pxHeight = height;
                            pixelDoubled = 0;
                            break;
                        case 8:
                            offsetX = width;
                            offsetY = 3 * height;
                            arrayId = 2;
                            pxWidth = width;
                            pxHeight = height;
                            pixelDoubled = 0;
                            break;
                        // Tile 9 is the 180-degree copy drawn at double scale over the
                        // bottom-right quadrant.
                        case 9:
                            offsetX = 2 * width;
                            offsetY = 2 * height;
                            arrayId = 2;
                            pxWidth = 2 * width;
                            pxHeight = 2 * height;
                            pixelDoubled = 1;
                            break;
                        default:
                            break;
                    }
                    // r walks the matrix x and c the matrix y. In doubled tiles the pixel step is
                    // 2, so each module still advances one index, e.g. width 33 gives pixels 0 to
                    // 65 for r 0 to 32.
                    for (int pixelX = offsetX, r = 0; pixelX < offsetX + pxWidth; pixelX += pixelDoubled != 0 ? 2 : 1, r++) {
                        for (int pixelY = offsetY, c = 0; pixelY < offsetY + pxHeight; pixelY += pixelDoubled != 0 ? 2 : 1, c++) {
                            bitmap.setPixel(pixelX, pixelY, qrData[arrayId][r][c]);
                            // Doubled tiles fill the 2 x 2 pixel block for each module.
                            if(pixelDoubled != 0) {
                                bitmap.setPixel(pixelX + 1, pixelY, qrData[arrayId][r][c]);
                                bitmap.setPixel(pixelX, pixelY + 1, qrData[arrayId][r][c]);
                                bitmap.setPixel(pixelX + 1, pixelY + 1, qrData[arrayId][r][c]);
                            }
                        }
                    }
                }
            } else {
                // Runs i from 4 to width - 5 and shifts every pixel left and up by 4, so the outer
                // four-pixel ring of the matrix is dropped.
                for (int i = -sideWhiteSpace; i < width + sideWhiteSpace; i++) {
                    for (int j = -sideWhiteSpace; j < height + sideWhiteSpace; j++) {
                        bitmap.setPixel(i + sideWhiteSpace, j + sideWhiteSpace, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                    }
                }
            }
            // The bitmap is stored only after all its pixels are written.
            qrCodeMap.put(code + (swapColumnRow ? "m" : ""), bitmap);
        }
        return bitmap;
    }

    // Index 0 holds the code as is, every next index the previous one rotated by 90 degrees
    private static int[][][] getRotatedQrData (@NonNull BitMatrix bitMatrix) {
        // Three rotations plus the original give four arrays: 0, 90, 180 and 270 degrees.
        final int numRotation = 3;
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();

        // Arrays are indexed [rotation][x][y]. The rotation below assumes a square matrix, which
        // QR codes are.
        int[][][] results = new int[numRotation + 1][width][height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                results[0][x][y] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // Each step rotates the previous array, so index r + 1 is built from index r and the steps
        // must run in order.
        for (int r = 0; r < numRotation; ++r) {
            for (int i = 0; i < width; ++i) {
                for (int j = 0; j < height; ++j) {
                    // The new value at (x, y) comes from the old value at (y, width - 1 - x). For
                    // width 3, the old top-left (0,0) lands at (2,0), top right, so on screen the
                    // turn is clockwise.
                    results[r + 1][width - 1 - i][j] = results[r][j][i];
                }
            }
        }
        return results;
    }

    /**
     * Without a usable URL it shows a bundled logo chosen by cinemaCode. With one, it loads the
     * image at the view's own height after layout.
     */
    public static void addSessionChildren(ImageView view, final String cinemaCode, final String cinemaUrl) {
        // The empty check is written out separately, ahead of the URL validity check.
        if (cinemaUrl == null || cinemaUrl.length() == 0 || !URLUtil.isValidUrl(cinemaUrl)) {
            int logoId = 0;
            // Unknown codes leave logoId at 0, so the view keeps its current image.
            switch (cinemaCode) {
                case "SFX":
                    logoId = R.drawable.logo_sfx;
                    break;
                case "SFC":
                    logoId = R.drawable.logo_sfc;
                    break;
                case "SFW":
                    logoId = R.drawable.logo_sfw;
                    break;
                case "EPV":
                    logoId = R.drawable.logo_emprive;
                    break;
            }
            if(logoId != 0) {
                view.setImageDrawable(VectorDrawableCompat.create(view.getResources(),logoId, null));
            }
        } else {
            // Nothing is cached here, so every call measures its own view.
            view.post(new Runnable() {
                @Override
                public void run() {
                    // For example, a height of 96 gives cinemaUrl + "=h96-rw".
                    String finalUri = cinemaUrl + "=h" + view.getHeight() + "-rw";
                    Timber.d("cinemaUrl: %s", finalUri);
                    // Glide.with(view) scopes this request to the screen hosting the view.
                    Glide.with(view).load(finalUri).into(view);
                }
            });
        }
    }

    /**
     * Loads a ticket poster at a fixed 64 dp width. Null or invalid URLs, and failed loads, show
     * the poster placeholder.
     */
    public static void setTicketPosterUrl(final ImageView view, final String uri) {
        if (uri == null || !URLUtil.isValidUrl(uri)) {
            view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
            return;
        }
        // For example, density 2.75 gives (int) 176.0 = 176, i.e. uri + "=w176-rw".
        String finalUri = uri + "=w" + (int) (view.getResources().getDisplayMetrics().density * 64) + "-rw";
        Timber.tag("loadPoster");
        Timber.d("load uri: " + finalUri);
        // No tags are set here, unlike the list loaders, so this view carries no URL or completion
        // state.
        Glide.with(view.getContext().getApplicationContext())
                .asBitmap()
                .load(finalUri)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(getPosterPlaceHolder(view.getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Timber.tag("loadPoster");
                        Timber.d("image bitmap width: " + resource.getWidth() + " height: " +resource.getHeight());
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * Picks the URL for the context through LanguageUtil, then loads an image with a 3:2
     * width-to-height ratio sized from the view's width after layout.
     */
    public static void setTicketEventUrl(final ImageView view, final StringLanguage uri) {
        if (uri == null) {
            view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
            return;
        }
        // Even with a non-null value, the resolved string can be null or invalid and is checked
        // again.
        final String url = LanguageUtil.getStringLanguage(view.getContext(), uri);
        if (url == null || !URLUtil.isValidUrl(url)) {
            view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                // Integer maths sets the height to two thirds of the width, e.g. width 1000 gives
                // "=w1000-h666-rw-p-nu".
                String finalUri = url + "=w" + view.getWidth() + "-h" + view.getWidth()*2/3 + "-rw-p-nu";
                Timber.tag("load Event");
                Timber.d("load event uri: %s", finalUri);
                Glide.with(view.getContext().getApplicationContext())
                        .asBitmap()
                        .load(finalUri)
                        .apply(RequestOptions.centerCropTransform()
                                .placeholder(getPosterPlaceHolder(view.getContext()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                view.setImageDrawable(getPosterPlaceHolder(view.getContext()));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                Timber.tag("load Event");
                                Timber.d("image bitmap width: " + resource.getWidth() + " height: " +resource.getHeight());
                                return false;
                            }
                        })
                        .into(view);
            }

        });
    }

    /**
     * Maps the status text to an icon in two steps. Cancelled, voided and unknown statuses all end
     * with a null drawable, which clears the view.
     */
    public static void setTicketStatus(ImageView view, String tileStatus) {
        int status = -1;
        // Switching on a String needs tileStatus to be non-null. Unmatched text keeps status at
        // -1.
        switch (tileStatus) {
            case "reserve":
                status = 1;
                break;
            case "buy":
                status = 0;
                break;
            case "pending_swap":
                status = 2;
                break;
            case "cancel":
                status = 3;
                break;
            case "voided":
                status = 4;
                break;
        }
        // -1 stays as the "no icon" marker for statuses without a drawable.
        int resource = -1;
        switch (status) {
            case 1:
                resource = R.drawable.reserve;
                break;
            case 0:
                resource = R.drawable.ticket_icon_simple;
                break;
            case 2:
                resource = R.drawable.pending_swap;
                break;
            // Cancelled and voided tickets deliberately get no icon.
            case 3:
            case 4:
                break;
        }
        Drawable drawable = null;
        if(resource != -1) {
            drawable = ResourcesCompat.getDrawable(view.getResources(), resource, null);
        }
        // A null drawable removes any icon left from an earlier binding of this view.
        view.setImageDrawable(drawable);
    }

    /**
     * Loads a small bitmap of uri into the caller's target, sized at 64 dp but never below 112 px.
     */
    public static void getTicketBackgroundPalette(Activity activity, String uri, SimpleTarget<Bitmap> target) {
        // For example, density 1.5 gives 96, raised to 112. Density 3.0 gives 192.
        int size = (int) (activity.getResources().getDisplayMetrics().density * 64);
        if (size < 112) {
            size = 112;
        }
        // The uri is not validated here; the size suffix is appended as is.
        String url = uri + "=w" + size + "-rw";
        // Glide.with(activity) stops the request with that activity's lifecycle.
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(target);
    }

    /**
     * Language 0 picks defaultIcon and 1 picks alternateIcon. Any other value leaves the button
     * unchanged.
     */
    public static void setStatusPrice(FloatingActionButton view, int defaultIcon, int alternateIcon) {
        int resource = -1;
        switch (LanguageUtil.getCurrentLanguage(view.getContext())) {
            case 0:
                resource = defaultIcon;
                break;
            case 1:
                resource = alternateIcon;
                break;
        }
        // The scale type is set only when an icon was chosen.
        if (resource != -1) {
            view.setImageDrawable(VectorDrawableCompat.create(view.getResources(), resource, null));
            view.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    /**
     * "gift" and "concession" have their own icons. Any other code, including unknown ones, gets
     * the level icon.
     */
    public static void setPrivilegeIconType(ImageView imageView, String iconCode) {
        switch (iconCode) {
            case "gift":
                imageView.setImageResource(R.drawable.ic_birthday);
                break;
            case "concession":
                imageView.setImageResource(R.drawable.ic_concession);
                break;
            default:
                imageView.setImageResource(R.drawable.ic_level);
        }
    }

    /**
     * Popcorn, Combo and Cafe map to their own icons. Lounge and every unknown code show the
     * lounge icon.
     */
    public static void setServiceDetailItemType(ImageView imageView, String iconCode) {
        switch (iconCode) {
            case "Popcorn":
                imageView.setImageResource(R.drawable.ic_popcorn);
                break;
            case "Combo":
                imageView.setImageResource(R.drawable.ic_combo);
                break;
            case "Cafe":
                imageView.setImageResource(R.drawable.ic_cafe);
                break;
            case "Lounge":
                imageView.setImageResource(R.drawable.ic_lounge);
                break;
            default:
                imageView.setImageResource(R.drawable.ic_lounge);
        }
    }

    /**
     * Hands the list and the layout to ServiceDetailKt, which builds the group's views inside
     * linearLayout.
     */
    public static void setServiceDetail(LinearLayout linearLayout, ArrayList<ServiceDetail> serviceDetail) {
        ServiceDetailKt.serviceDetailGroupBinding(linearLayout.getContext(), serviceDetail, linearLayout);
    }

    /**
     * Forces the next setPosterUrl call to measure its view again, for when poster views change
     * size.
     */
    public static void resetPosterHeight() {
        posterHeight = 0;
    }
}
