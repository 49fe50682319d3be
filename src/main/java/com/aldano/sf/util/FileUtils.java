/*
 * Helpers for a camera photo. One builds a timestamp-based file name prefix, and the other two
 * return a Uri for the photo: either a new file in the public Pictures folder or a new MediaStore
 * image row.
 */
package com.aldano.sf.util;

import android.content.ContentValues;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    public static String createFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault());
        dateFormat.setTimeZone(LanguageUtil.getBangkokTimeZone());
        // Gives a prefix shaped like JPEG_yyyyMMdd_HHmmss_, using the time zone from
        // LanguageUtil.getBangkokTimeZone(). The trailing underscore separates the prefix from the
        // unique part that createTempFile appends.
        return "JPEG_" + dateFormat.format(new Date()) + "_";
    }

    public static Uri createImageFile(String fileName) throws IOException {
        File imageFile;
        File image;
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // Makes sure Pictures exists before createTempFile writes an empty .jpg there under a
        // unique name.
        storageDir.mkdirs();
        image = File.createTempFile(fileName, ".jpg", storageDir);
        imageFile = new File(image.getAbsolutePath());
        return Uri.fromFile(imageFile);
    }

    public static Uri createContentUri(ContextWrapper contextWrapper, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // ContentResolver.insert returns null when the row cannot be created, so callers get null
        // in that case.
        return contextWrapper.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
