/*
 * Builds child views at runtime for listing screens: a row of tag views (a theater label, server
 * images, thin separators, language icons and text), a grid of session time buttons, concession
 * rows from data binding layouts, and an overlapping row of friend avatars. addTagChildrenSize
 * works out sizes, drops and sorts tags, then walks the sorted tags and calls the private Create
 * helpers. Each Create helper adds its view to the parent before editing that view's layout
 * params. addSessionChildren sorts sessions and gives each button its data as view tags, including
 * a per-session copy of the theater tags made through formatTheaterName and copy. The public
 * builders clear the target layout before adding, so repeated calls with data rebuild the content
 * instead of appending to it.
 */
package com.aldano.sf.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexboxLayout;
import com.aldano.sf.R;
import com.aldano.sf.databinding.TicketConcessionDetailItemBinding;
import com.aldano.sf.databinding.TicketItemBinding;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.model.SessionApi;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TagApi;
import com.aldano.sf.view.SessionButton;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds only static helpers and keeps no state, so every call works only on the views and data
 * passed to it.
 */
public class CollectionBindingUtil {

    /**
     * Creates an image view targetHeight pixels high and ceil(targetHeight * ratio) wide, then
     * loads the image with Glide. For example, a height of 47 and a ratio of 2.0 give a width of
     * 94, and the request suffix becomes "=s94-rw". The listener is told only when a bitmap
     * arrives. Both callbacks return false, so Glide still sets the bitmap on the view and still
     * runs its own failure handling.
     */
    private static void CreateImage(ViewGroup parent,
                                    int targetHeight,
                                    double ratio,
                                    String url,
                                    int leftMargin,
                                    TagImageLoadedListener listener){


        int targetWidth = (int) Math.ceil(targetHeight * ratio);
        int size;
        if(targetHeight > targetWidth){
            size = targetHeight;
        } else {
            size = targetWidth;
        }

        // Ask the image server for the longer side as size: s[SIZE]-rw
        String modifiedUrl = url + "=s" + size + "-rw";
        // Timber.tag applies only to the log call that follows it.
        Timber.tag("TagImage");
        Timber.d("image: " + url);
        ImageView imageView = new ImageView(parent.getContext());

        // Added to the parent first so that it gets layout params
        parent.addView(imageView);
        // The params are not null here because addView has already given the view the parent's
        // default params. The margin cast below needs a parent whose default params are margin
        // params, such as LinearLayout or FlexboxLayout, or it throws ClassCastException.
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();

        imageParams.width = targetWidth;
        imageParams.height = targetHeight;
        ((ViewGroup.MarginLayoutParams) imageParams).leftMargin = leftMargin;
        imageView.setLayoutParams(imageParams);
        // With adjustViewBounds set, the view keeps the bitmap's aspect ratio within the fixed
        // width and height.
        imageView.setAdjustViewBounds(true);
        Glide.with(parent.getContext())
            .asBitmap()
            .load(modifiedUrl)
            .listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if(listener != null){
                        listener.loaded();
                    }
                    return false;
                }
            })
            .into(imageView);

    }



    /**
     * Adds a centered label whose text LanguageUtil resolves for the parent's context. textSize is
     * taken in raw pixels, so callers pass a size that is already scaled by density or by ticket
     * height.
     */
    private static void CreateText(ViewGroup parent,
                                   StringLanguage text,
                                   int color,
                                   int width,
                                   int height,
                                   float textSize,
                                   int leftMargin){
        TextView textView = new TextView(parent.getContext());
        parent.addView(textView);
        textView.setText(LanguageUtil.getStringLanguage(parent.getContext(), text));
        ViewGroup.LayoutParams textParams = textView.getLayoutParams();
        textParams.width = width;
        textParams.height = height;
        ((ViewGroup.MarginLayoutParams) textParams).leftMargin = leftMargin;
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(color);


        textView.setTypeface(FontUtil.getMedium(parent.getContext()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    }

    /**
     * Adds the bold theater label with no margin, so it starts at the row's left edge. translateY
     * moves it only when drawn, without changing layout. The callers pass a negative value to lift
     * it slightly.
     */
    private static void CreateTheater(ViewGroup parent,
                                      StringLanguage text,
                                      int color,
                                      int width,
                                      int height,
                                      float textSize,
                                      int translateY){
        TextView textView = new TextView(parent.getContext());
        parent.addView(textView);
        textView.setText(LanguageUtil.getStringLanguage(parent.getContext(), text));
        ViewGroup.LayoutParams textParams = textView.getLayoutParams();
        textParams.width = width;
        textParams.height = height;
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        Timber.tag("CreateTheater");
        Timber.d("CreateTheater textSize: " + textView.getTextSize());

        textView.setTypeface(FontUtil.getBold(parent.getContext()));
        textView.setTextColor(color);
        // A negative translateY moves the label up, while its layout box stays level with the
        // other tags.
        textView.setTranslationY(translateY);
    }


    /**
     * Adds a solid vertical bar of the given color and size. It uses equal left and right margins,
     * which separate it from the tag before and the tag after.
     */
    private static void CreatePipe(ViewGroup parent,
                                   int color,
                                   int width,
                                   int height,
                                   int margin){
        View pipe = new View(parent.getContext());
        pipe.setBackgroundColor(color);
        parent.addView(pipe);
        ViewGroup.LayoutParams pipeParams = pipe.getLayoutParams();
        pipeParams.width = width;
        pipeParams.height = height;
        ((ViewGroup.MarginLayoutParams) pipeParams).leftMargin = margin;
        ((ViewGroup.MarginLayoutParams) pipeParams).rightMargin = margin;

        pipe.setLayoutParams(pipeParams);
    }


    /**
     * Adds a tinted vector icon. The padding is offset plus padding on top and padding on the
     * bottom, which shrinks the icon inside the fixed height. The caller passes the icon size as
     * width and the tag height as height.
     */
    private static void CreateLanguageAudio(ViewGroup parent,
                                            int imageResId,
                                            int color,
                                            int width,
                                            int height,
                                            int padding,
                                            int offset){

        ImageView imageView = new ImageView(parent.getContext());
        parent.addView(imageView);
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = width;
        imageParams.height = height;
        imageView.setLayoutParams(imageParams);

        imageView.setPadding(0,offset + padding,0,padding);
        imageView.setImageDrawable(VectorDrawableCompat.create(parent.getContext().getResources(),imageResId,null));
        // The color filter tints the vector icon to the same color as the separators and text.
        imageView.setColorFilter(color);
        imageView.setAdjustViewBounds(true);
    }


    /**
     * Gives 0 for the first tag so that the row starts flush, and the margin for every later tag.
     */
    private static int getUsedMargin(int margin, boolean condition){
        return condition ? 0 : margin;
    }


    /**
     * Clears parent and rebuilds the tag row, using density-based sizes when maxHeight is 0 and
     * sizes proportional to maxHeight otherwise. The theater tag adds only a label, and
     * theater_special adds only an image. The format, language and generic tags each add a
     * separator first and then their content. listener is passed to every image this row loads.
     */
    public static void addTagChildrenSize(ViewGroup parent,
                                          HashMap<String, TagApi> tags,
                                          int type,
                                          int maxWidth,
                                          int maxHeight,
                                          TagImageLoadedListener listener){

        // The copy has its own entries, so removing the theater entry below leaves the caller's
        // map unchanged, although the TagApi values are shared.
        HashMap<String, TagApi> finalTag = new HashMap<>(tags);

        parent.removeAllViews();


        // Default sizes, replaced below when a ticket height is given
        int itemTagHeight = (int) Math.ceil(parent.getContext().getResources().getDisplayMetrics().density *16);
        int audioHeight = (int) Math.ceil(parent.getContext().getResources().getDisplayMetrics().density *13.25);
        int subHeight = (int) Math.ceil(parent.getContext().getResources().getDisplayMetrics().density *19.75);
        int margin = (int) Math.ceil(parent.getContext().getResources().getDisplayMetrics().density * 12);
        int imageMargin = (int) Math.ceil(parent.getContext().getResources().getDisplayMetrics().density * 7);
        // This one is cast without ceil, so it truncates toward zero. For example, at a density of
        // 2.75, -5.5 becomes -5.
        int theaterTextMargin = (int) (parent.getContext().getResources().getDisplayMetrics().density * -2);
        int langSubMargin = (int) (parent.getContext().getResources().getDisplayMetrics().density * 2);

        float itemTextSize = parent.getContext().getResources().getDisplayMetrics().density * 11;

        Timber.tag("addTagChildrenSize");
        Timber.d("ticketHeight: " + maxHeight);
        // The factors scale each size from the ticket height. For example, maxHeight 1400 gives a
        // tag height of ceil(46.9994) = 47, a margin of ceil(30.1994) = 31, a theater offset of
        // ceil(-5.6) = -5, a language margin of 6 and a text size of 29.4 pixels.
        if(maxHeight != 0){
            itemTagHeight = (int) Math.ceil(0.033571 * maxHeight);
            audioHeight = (int) Math.ceil(0.026* maxHeight);
            subHeight = (int) Math.ceil(0.029* maxHeight);
            margin = (int) Math.ceil(0.021571 * maxHeight);
            imageMargin = (int) Math.ceil(0.0115 * maxHeight);
            theaterTextMargin = (int) Math.ceil(-0.004 * maxHeight);
            langSubMargin = (int) Math.ceil(0.004 * maxHeight);
            itemTextSize = 0.021f * maxHeight;

        }
        Timber.d("textSize: " + itemTextSize);



        // One color is used for separators, text and icon tints: white when type is 0, and dark
        // gray for any other type.
        int pipeColor = Color.parseColor("#484848");
        if(type == 0) pipeColor = Color.WHITE;


        // Drop the theater tag when it has no name in either language
        Iterator<Map.Entry<String, TagApi>> iterator = finalTag.entrySet().iterator();
        // Iterator.remove is used because removing through the map while looping would throw
        // ConcurrentModificationException. A theater tag with a null name or null language strings
        // would throw NullPointerException here.
        while (iterator.hasNext()){
            Map.Entry<String, TagApi> entry = iterator.next();
            if(entry.getKey().equals("theater")){
                if(entry.getValue().getName().getEn().trim().length() == 0 && entry.getValue().getName().getTh().trim().length() == 0){
                    iterator.remove();
                }
            }
        }
        // The iteration order of the map returned here sets the left-to-right order of the tag
        // views.
        finalTag = HashMapUtil.sortTagByOrderValues(finalTag);

        iterator = finalTag.entrySet().iterator();

        // Set to false after every entry, including one whose type matches no case and adds
        // nothing. Such an entry still takes the flush-left slot.
        boolean firstItem = true;
        while (iterator.hasNext()){
            Map.Entry<String, TagApi> entry = iterator.next();


            switch (entry.getKey()){
                case "theater":
                    // The theater label is drawn 10% larger than the other tag text and has no
                    // separator in front of it.
                    CreateTheater(parent, entry.getValue().getName(),pipeColor, ViewGroup.LayoutParams.WRAP_CONTENT, itemTagHeight, itemTextSize * 1.1f,theaterTextMargin);
                    break;
                case "theater_special":
                    // The ratio is image width over height, computed in double so that a 3:2 image
                    // gives 1.5 rather than 1.
                    CreateImage(parent,
                            itemTagHeight,
                            (double) entry.getValue().getImage().getW() / entry.getValue().getImage().getH(),
                            entry.getValue().getImage().getUrl(),
                            getUsedMargin(margin,firstItem),
                            listener);
                    break;
                case "format_film":
                case "format_sound":
                    // The separator is 1 dp wide and carries the margin. The image after it
                    // therefore gets a left margin of 0.
                    CreatePipe(parent, pipeColor,(int) ((1 * parent.getContext().getResources().getDisplayMetrics().density)),itemTagHeight,getUsedMargin(margin,firstItem));
                    CreateImage(parent,
                            itemTagHeight,
                            (double) entry.getValue().getImage().getW() / entry.getValue().getImage().getH(),
                            entry.getValue().getImage().getUrl(),
                            0,
                            listener);
                    break;
                case "language_audio":
                    // Adds a separator, then the audio icon, then the language text. The text is
                    // offset by imageMargin so it does not touch the icon.
                    CreatePipe(parent, pipeColor,(int) ((1 * parent.getContext().getResources().getDisplayMetrics().density)),itemTagHeight,getUsedMargin(margin,firstItem));
                    CreateLanguageAudio(parent,
                            R.drawable.audio,
                            pipeColor,
                            audioHeight,
                            itemTagHeight,
                            langSubMargin,
                            0);
                    CreateText(parent,entry.getValue().getName(),pipeColor, ViewGroup.LayoutParams.WRAP_CONTENT, itemTagHeight,itemTextSize,imageMargin);
                    break;
                case "language_subtitle":
                    CreatePipe(parent, pipeColor,(int) ((1 * parent.getContext().getResources().getDisplayMetrics().density)),itemTagHeight,getUsedMargin(margin,firstItem));
                    CreateLanguageAudio(parent,
                            R.drawable.sub,
                            pipeColor,
                            subHeight,
                            itemTagHeight,
                            langSubMargin,
                            0);
                    CreateText(parent,entry.getValue().getName(),pipeColor,ViewGroup.LayoutParams.WRAP_CONTENT, itemTagHeight,itemTextSize,imageMargin);
                    break;
                default:
                    // Keys not matched above fall back on the tag's own type. Types other than
                    // text and image add no view.
                    switch (entry.getValue().getType()){
                        case "text":
                            CreatePipe(parent, pipeColor,(int) ((1 * parent.getContext().getResources().getDisplayMetrics().density)),itemTagHeight,getUsedMargin(margin,firstItem));
                            CreateText(parent,entry.getValue().getName(),pipeColor, ViewGroup.LayoutParams.WRAP_CONTENT, itemTagHeight,itemTextSize,imageMargin);
                            break;
                        case "image":
                            CreatePipe(parent, pipeColor,(int) ((1 * parent.getContext().getResources().getDisplayMetrics().density)),itemTagHeight,getUsedMargin(margin,firstItem));
                            CreateImage(parent,
                                    itemTagHeight,
                                    (double) entry.getValue().getImage().getW() / entry.getValue().getImage().getH(),
                                    entry.getValue().getImage().getUrl(),0,listener);
                            break;
                    }
                    break;
            }
            firstItem = false;
        }
    }



    /**
     * A null map returns without clearing parent, so views from an earlier call stay in place.
     * Passing 0 as maxHeight selects the density-based sizes, and no image listener is set.
     */
    public static void addTagChildren(ViewGroup parent, HashMap<String, TagApi> tags, int type){
        if(tags == null) return;
        addTagChildrenSize(parent, tags, type, 0, 0, null);
    }

    /**
     * loaded is called once for each image in the row that loads successfully, so one row may call
     * it several times.
     */
    public interface TagImageLoadedListener {
        void loaded();
    }




    /**
     * Returns a copy of tag in which the theater entry's name is replaced with "Cinema " plus
     * number, or with the tag's own number when number is null. Because copy clones each value,
     * the caller's map and its TagApi objects keep their names. tag must not be null, since copy
     * reads its entry set.
     */
    public static HashMap<String, TagApi> formatTheaterName(HashMap<String, TagApi> tag, Long number){

        HashMap<String, TagApi> finalTag = copy(tag);
        if(finalTag.get("theater") != null){
            finalTag.get("theater").setName(new StringLanguage( "Cinema " + (number == null ? finalTag.get("theater").getNumber() : number)));
        }

        return finalTag;
    }
    /**
     * Rebuilds the session grid in sorted order, giving each 84 by 48 dp button its session data
     * as view tags for the click handler to read back. Sessions that have already started get
     * style 0 and no listener. The first open session gets an odd style code and later open
     * sessions get the next even code. For example, timePosition 2 gives 7 for the first open
     * session and 8 for the rest. Values of timePosition outside 0 to 3 give 1 and 2.
     */
    public static void addSessionChildren(FlexboxLayout parent,
                                          HashMap<String, SessionApi> sessionHashMap,
                                          View.OnClickListener onClickListener,
                                          int timePosition,
                                          StringLanguage cinemaName,
                                          HashMap<String, TagApi> theaterTags,
                                          ShowtimeMovieApi movieApi){
        if(sessionHashMap == null) return;
        parent.removeAllViews();
        HashMap<String, SessionApi> finalMap = HashMapUtil.sortSessionHashMapByValues(sessionHashMap);
        // Only an open session sets this flag, so sessions that have already started earlier in
        // the list do not use up the first-open style.
        boolean isFirstCelled = false;
        for(Map.Entry<String, SessionApi> entry : finalMap.entrySet()){

            SessionButton button = new SessionButton(parent.getContext());
            button.setTag(R.id.session_key, entry.getKey());
            button.setTag(R.id.session_time, entry.getValue().getTime_text());
            button.setTag(R.id.session_timestamp, entry.getValue().getStart_time());
            button.setTag(R.id.event_id, entry.getValue().getEvent_id());
            button.setTag(R.id.cinema_name, cinemaName);
            // A fresh copy is made for each session, so each button holds tags named after its own
            // theater number. theaterTags must not be null.
            button.setTag(R.id.theater_tags, formatTheaterName(theaterTags, entry.getValue().getTheater_number()));
            button.setTag(R.id.movie_api, movieApi);
            boolean isElapsedTime = TimeUtil.isTimeElapsed(entry.getValue().getStart_time());
            if(isElapsedTime){
                // The text size is 14.5 dp converted to pixels, because SessionButton is given a
                // pixel size here.
                button.setText(entry.getValue().getTime_text(), 14.5f * parent.getContext().getResources().getDisplayMetrics().density,0);
                button.setOnClickListener(null);
            } else {

                // Button style code depends on timePosition and on whether this is the first open session
                if(!isFirstCelled){
                    int style = 1;
                    if(timePosition != -1){
                        if(timePosition == 0){
                            style = 3;
                        } else if(timePosition == 1){
                            style = 5;
                        } else if(timePosition == 2){
                            style = 7;
                        } else if(timePosition == 3){
                            style = 9;
                        }
                    }
                    button.setText(entry.getValue().getTime_text(), 14.5f * parent.getContext().getResources().getDisplayMetrics().density,style);
                    button.setOnClickListener(onClickListener);

                    isFirstCelled = true;
                } else {
                    int style = 2;
                    if(timePosition != -1){
                        if(timePosition == 0){
                            style = 4;
                        } else if(timePosition == 1){
                            style = 6;
                        } else if(timePosition == 2){
                            style = 8;
                        } else if(timePosition == 3){
                            style = 10;
                        }
                    }
                    button.setText(entry.getValue().getTime_text(), 14.5f * parent.getContext().getResources().getDisplayMetrics().density,style);
                    button.setOnClickListener(onClickListener);
                }

            }

            button.setLayoutParams(new FlexboxLayout.LayoutParams(
                    (int) (parent.getContext().getResources().getDisplayMetrics().density  * 84) ,
                    (int) (parent.getContext().getResources().getDisplayMetrics().density * 48)));
            parent.addView(button);
        }


    }

    /**
     * Builds a new map with a clone of each value, so later changes to the returned TagApi objects
     * do not reach the source, to the depth that TagApi.clone copies. A null value in source would
     * throw NullPointerException.
     */
    public static HashMap<String, TagApi> copy(HashMap<String, TagApi> source) {
        HashMap<String, TagApi> target = new HashMap<String, TagApi>();
        for (Map.Entry<String, TagApi> entry : source.entrySet()) {
            target.put(entry.getKey(),
                    entry.getValue().clone());
        }
        return target;
    }


    /**
     * Clears layout first, so a null list leaves it empty but still visible. Only models with a
     * quantity above 0 get a row.
     */
    public static void setConcessionList(LinearLayout layout,  List<ConcessionModel> concessionModels){
        layout.removeAllViews();
        if(concessionModels == null) return;
        for(ConcessionModel model : concessionModels){
            if(model.getQuantity() > 0){
                // Inflated without a parent, so the root gets its params from the LinearLayout's
                // defaults in addView.
                TicketConcessionDetailItemBinding binding = TicketConcessionDetailItemBinding.inflate(LayoutInflater.from(layout.getContext()));
                layout.addView(binding.getRoot());
                ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
                // The height is 22 dp scaled by the system density. It is changed on the params
                // object in place, before the next layout pass reads it.
                layoutParams.height = (int) (22 * Resources.getSystem().getDisplayMetrics().density);
                binding.setItem(model);
                // executePendingBindings applies the bound values at once, so the row has its
                // content before it is first measured.
                binding.executePendingBindings();
            }
        }
    }

    /**
     * A null list hides the layout. A non-null list does not set it visible again here, so a
     * layout hidden by an earlier call stays hidden. Only models with a quantity above 0 get a
     * row.
     */
    public static void setTicketItemList(LinearLayout layout,  List<ConcessionModel> concessionModels){
        layout.removeAllViews();
        if(concessionModels == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        for(ConcessionModel model : concessionModels){
            if(model.getQuantity() > 0){
                TicketItemBinding binding = TicketItemBinding.inflate(LayoutInflater.from(layout.getContext()));
                layout.addView(binding.getRoot());
                binding.setItem(model);
                binding.executePendingBindings();
            }
        }
    }


    /**
     * Runs after the next layout pass through post, so that layout.getWidth() returns the measured
     * width. It draws overlapping circular avatars and, when they do not all fit, a "+N" badge in
     * the last slot.
     */
    public static void setFriendList(RequestManager rm, LinearLayout layout, List<String> friendList){
        layout.post(() -> {
            layout.removeAllViews();
            if(friendList.size() == 0) return;
            Context ctx = layout.getContext();
            int size = UnitUtil.dpToPx(ctx, 24f);
            int imageSize = UnitUtil.dpToPx(ctx, 22f);
            int margin = UnitUtil.dpToPx(ctx, 4f);
            // One dp of padding inside the white circle background leaves a thin ring around each
            // avatar.
            int p = UnitUtil.dpToPx(ctx, 1f);
            VectorDrawableCompat vd = VectorDrawableCompat.create(ctx.getResources(), R.drawable.circle_white, null);


            // Each avatar is 24 dp wide but is pulled 4 dp over the one before it, so each takes
            // 20 dp. For example, a width of 200 dp gives (200 - 4) / 20 = 9 slots.
            int sizeToFit = (layout.getWidth() - margin) / UnitUtil.dpToPx(ctx, 20f);
            boolean more = friendList.size() > sizeToFit;
            // When the friends overflow, one slot is kept for the badge. For example, 12 friends
            // and 9 slots draw 8 avatars, and the badge shows "+4".
            int sizeToIterate = more ? sizeToFit - 1 : friendList.size();
            for(int i = 0; i < sizeToIterate; i++){
                // The URL suffix asks the image server for an image of imageSize pixels on each
                // side.
                String url = friendList.get(i) + "=w" + imageSize + "-h" + imageSize + "-p-nu-rw";
                ImageView img = new ImageView(ctx);
                img.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                img.setBackground(vd);
                img.setPadding(p, p, p, p);
                // Each avatar is shifted left by i times 4 dp, which makes the overlap. The badge
                // below continues the same shift.
                img.setTranslationX(i * -1 * margin);
                layout.addView(img);
                // Only URLs that URLUtil accepts are loaded. Any other URL shows the default human
                // drawable instead of starting a request.
                if(URLUtil.isValidUrl(url)){
                    rm.load(url)
                        .circleCrop()
                        .placeholder(R.drawable.human)
                        .into(img);
                } else {
                    img.setImageResource(R.drawable.human);
                }
            }

            if(!more) return;
            int leftOverCount = friendList.size() - sizeToIterate;
            View frame = LayoutInflater.from(ctx).inflate(R.layout.friend_plus, null);
            frame.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            TextView tv = frame.findViewById(R.id.tvCount);
            // The count shown is capped at 99, so 150 leftover friends display as "+99".
            tv.setText("+" + (leftOverCount > 99 ? 99 : leftOverCount));
            frame.setTranslationX(sizeToIterate * -1 * margin);
            layout.addView(frame);
        });
    }


}
