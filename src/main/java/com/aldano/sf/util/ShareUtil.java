/*
 * Renders a shareable ticket image and hands it to other apps. generateShareTicketTime loads the
 * poster through Glide and paints it onto a copy of a background drawable. drawText then adds the
 * movie name and the reformatted show date. The result is written as a PNG into the cache's
 * "images" folder, and the bare file name is emitted. shareImageCacheFile takes that file name,
 * resolves it in the same folder, and shares it through a FileProvider content URI, so the image
 * has to be generated before it is shared.
 */
package com.aldano.sf.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.aldano.sf.R;
import com.aldano.sf.model.Ticket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public class ShareUtil {

    /**
     * Nothing runs until subscription, and each subscriber starts its own Glide load. The emitted
     * value is only the file name, not a path, which is the form shareImageCacheFile takes.
     */
    public static Observable<String> generateShareTicketTime(Context context, Ticket ticket) {
        return Observable.create(new Action1<Emitter<String>>() {
            @Override
            public void call(Emitter<String> stringEmitter) {
                Glide.with(context)
                        .asBitmap()
                        .load(ticket.getPosterUrl())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap posterBitmap, Transition<? super Bitmap> transition) {

                                try {
                                    Bitmap base = BitmapFactory.decodeResource(context.getResources(), R.drawable.ticket_share_bg);

                                    // Canvas needs a mutable bitmap, so the decoded background is
                                    // copied with mutable set to true. RGB_565 has no alpha
                                    // channel, so the finished image is fully opaque.
                                    Bitmap overlay = base.copy(Bitmap.Config.RGB_565, true);

                                    // The whole poster (source rect 0,0 to its width and height)
                                    // is scaled into the fixed 828 by 1104 pixel box from 126,238
                                    // to 954,1342 in background pixels, whatever the poster's
                                    // aspect ratio.
                                    Canvas canvas = new Canvas(overlay);
                                    // draw poster bitmap
                                    // 126, 238, 954, 1342
                                    canvas.drawBitmap(posterBitmap,
                                            new Rect(0, 0, posterBitmap.getWidth(), posterBitmap.getHeight()),
                                            new Rect(126, 238, 954, 1342),
                                            null);

                                    // One paint serves both text draws, and drawText resets its
                                    // size on each call.
                                    Typeface typeface = ResourcesCompat.getFont(context, R.font.semi_bold);

                                    TextPaint paint = new TextPaint();
                                    paint.setTypeface(typeface);
                                    paint.setAntiAlias(true);
                                    paint.setColor(Color.BLACK);

                                    // draw name
                                    drawText(canvas, paint, LanguageUtil.getStringLanguage(context, ticket.getMovieStringLanguage()), 40, 440, 467, 1477);

                                    // draw date
                                    String sDate;
                                    // The date is reparsed from the year-month-date format and
                                    // written in the date-month-year format.
                                    try {
                                        Date date = LanguageUtil.getYearMonthDateFormat().parse(ticket.getDateYearMonthDate());
                                        sDate = LanguageUtil.getDateMonthYearFormat().format(Objects.requireNonNull(date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        // If parsing fails, the raw date string is drawn unchanged
                                        // instead.
                                        sDate = ticket.getDateYearMonthDate();
                                    }
                                    // The date is drawn at size 32 in a 290 pixel wide box
                                    // starting at x 173, so it is centred around x 318. The name
                                    // above it uses size 40 in a 440 pixel box at x 467, centred
                                    // around x 687.
                                    drawText(canvas, paint, sDate, 32, 290, 173, 1610);

                                    // The name comes from the ticket code, so sharing the same
                                    // ticket again overwrites the earlier image.
                                    String filename = ticket.getCode() + ".png";
                                    File file = new File(context.getCacheDir(), "images");
                                    file.mkdirs();

                                    FileOutputStream stream = new FileOutputStream(file + "/" + filename);
                                    overlay.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    stream.close();

                                    // I/O failures while writing go to onError instead of this
                                    // onNext.
                                    stringEmitter.onNext(filename);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    stringEmitter.onError(e);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }, Emitter.BackpressureMode.DROP);
    }

    /**
     * The text is first shortened with an ending ellipsis to fit width pixels at the given size.
     * It is then laid out centred in a box of that width whose top-left corner is x, y.
     */
    private static void drawText(Canvas canvas, TextPaint paint, String text, float size, int width, float x, float y) {
        paint.setTextSize(size);
        text = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString();
        StaticLayout layout;
        // StaticLayout.Builder exists only from API 23, so older devices use the deprecated
        // constructor with the same width, alignment and spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(false)
                    .build();
        } else {
            layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false);
        }

        // Save and restore undo the translate, so later draws on the same canvas are not shifted.
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * url must be a file name inside the cache "images" folder, as produced by
     * generateShareTicketTime.
     */
    public static void shareImageCacheFile(Context context, String url) {
        File file = new File(context.getCacheDir(), "images");
        File image = new File(file, url);

        // getUriForFile throws if the authority does not match a declared FileProvider or if the
        // file lies outside its configured paths.
        Uri contentUri = FileProvider.getUriForFile(context, "com.aldano.sf.fileprovider", image);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI without storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider reports the MIME type from the file extension, so ".png" gives
            // image/png.
            shareIntent.setDataAndType(contentUri, context.getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            context.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }
}
