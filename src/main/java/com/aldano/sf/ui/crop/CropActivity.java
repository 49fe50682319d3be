/*
 * Decodes a photo given by content URI or file path and shows it in a CropImageView, where the
 * user can rotate, flip and crop it. The cropped, scaled bitmap goes to CropPresenter, which
 * drives the screen through the click Observables exposed here. Decoding downsamples by powers of
 * two under the max-size extras and reads the EXIF orientation into photoRotate, which seeds
 * rotationIndex. That index into ROTATION_LIST is shared by the rotate actions and the saved
 * state. onSaveInstanceState and onRestoreInstanceState carry the crop view's rotation, flip,
 * zoom, scroll and display size across recreation.
 */
package com.aldano.sf.ui.crop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityCropBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.CropImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class CropActivity extends TiActivity<CropPresenter, CropView> implements CropView {

    private static final String TAG = CropActivity.class.getSimpleName();

    /**
     * Passed to the crop view as its crop size. Also the fallback display width and height when
     * restoring state that has no saved values.
     */
    public static final int PROFILE_PHOTO_WIDTH = 1024;
    public static final int PROFILE_PHOTO_HEIGHT = 1024;

    /**
     * Intent extras naming the source image. When EXTRA_IMAGE_URI is present, EXTRA_IMAGE_PATH is
     * ignored.
     */
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    public static final String EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI";
    /**
     * Bundle keys for the crop view state, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String CROP_STATE_ROTATION_INDEX = "CROP_STATE_ROTATION_INDEX";
    private static final String CROP_STATE_IS_FLIP = "CROP_STATE_IS_FLIP";
    private static final String CROP_STATE_SCROLL_LEFT = "CROP_STATE_SCROLL_LEFT";
    private static final String CROP_STATE_SCROLL_TOP = "CROP_STATE_SCROLL_TOP";
    private static final String CROP_STATE_ZOOM_RATIO = "CROP_STATE_ZOOM_RATIO";
    private static final String CROP_STATE_DISPLAY_WIDTH = "CROP_STATE_DISPLAY_WIDTH";
    private static final String CROP_STATE_DISPLAY_HEIGHT = "CROP_STATE_DISPLAY_HEIGHT";
    /**
     * Order matters: rotationIndex indexes this array, +1 is a right turn and -1 a left turn. The
     * EXIF switch in setUpCropImageView assigns indices 1, 2 and 3 to match these entries.
     */
    private static final CropImageView.Rotation[] ROTATION_LIST = new CropImageView.Rotation[] {
            CropImageView.Rotation.ROTATION_0, CropImageView.Rotation.ROTATION_90,
            CropImageView.Rotation.ROTATION_180, CropImageView.Rotation.ROTATION_270 };

    /**
     * Upper bounds for the decoded bitmap, 2048 each when absent. DecodeFiletoBitmap halves the
     * image until both sides fall below them.
     */
    public static final String EXTRA_MAX_BITMAP_WIDTH = "EXTRA_MAX_BITMAP_WIDTH";
    public static final String EXTRA_MAX_BITMAP_HEIGHT = "EXTRA_MAX_BITMAP_HEIGHT";

    public static final int RESULT_OK = 1;

    // init
    ActivityCropBinding binding;

    // private
    private int maxBitmapWidth;
    private int maxBitmapHeight;
    /**
     * Index into ROTATION_LIST. The modular arithmetic in rotateLeft and rotateRight keeps it in
     * 0..3, and it survives recreation through the saved Bundle.
     */
    private int rotationIndex = 0;
    /**
     * EXIF orientation read by the most recent DecodeFiletoBitmap call. rotateLeft and rotateRight
     * set it back to 0.
     */
    private int photoRotate;

    // rx
    private Subscription changeAvatarClickedSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init timber
        Timber.tag(TAG);

        // initial view data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop);

        //init rx permission
        RxPermissions mRxPermissions = new RxPermissions(this);

        // default progress
        setProgressVisibility(false);

        //window
        checkMultiWindowMode();

        // set up crop view
        setUpCropImageView();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void checkMultiWindowMode() {
        boolean isMultiWindowMode = false;
        // Multi-window mode only exists from Android N, so older versions always get the
        // translucent setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && CropActivity.this.isInMultiWindowMode()) {
            isMultiWindowMode = true;
        }
        setUpForTranslucentWindows(!isMultiWindowMode);
    }

    // if translucent, fully qualify to use status bar + nav bar
    private void setUpForTranslucentWindows(boolean isTranslucent) {
        if (isTranslucent) {
            // Translucent navigation bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // Translucent status bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // With translucent bars the content draws beneath them, so the crop view gets a top
            // margin of the status bar height and a bottom margin of the navigation bar height.
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.clMain);
            set.setMargin(binding.cropImageView.getId(), ConstraintSet.TOP, ViewUtil.getStatusBarHeight(this));
            set.setMargin(binding.cropImageView.getId(), ConstraintSet.BOTTOM,
                    ViewUtil.getNavigationBarSize(this).y);
            set.applyTo(binding.clMain);
        } else {
            // Clears both flags on the window attributes and drops the margins back to 0, since
            // the bars no longer overlap the content.
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(winParams);

            ConstraintSet set = new ConstraintSet();
            set.clone(binding.clMain);
            set.setMargin(binding.cropImageView.getId(), ConstraintSet.TOP, 0);
            set.setMargin(binding.cropImageView.getId(), ConstraintSet.BOTTOM, 0);
            set.applyTo(binding.clMain);
        }
    }

    @Override
    protected void onDestroy() {
        if (changeAvatarClickedSubscription != null && !changeAvatarClickedSubscription.isUnsubscribed()) {
            changeAvatarClickedSubscription.unsubscribe();
        }
        binding.cropImageView.clearBitmap();
        super.onDestroy();
    }

    /**
     * Resolves the source image, decodes it with downsampling and EXIF orientation, and loads it
     * into the crop view. If nothing can be decoded, it shows a dialog that finishes the activity.
     */
    private void setUpCropImageView() {
        String pathImage = null;
        Intent intent = getIntent();

        int defaultWidth = 2048;
        int defaultHeight = 2048;
        // These fields must be set before any DecodeFiletoBitmap call, because it reads them as
        // its size limits.
        this.maxBitmapWidth = intent.getIntExtra(EXTRA_MAX_BITMAP_WIDTH, defaultWidth);
        this.maxBitmapHeight = intent.getIntExtra(EXTRA_MAX_BITMAP_HEIGHT, defaultHeight);

        Timber.d("getIntExtra maxBitmapWidth: " + maxBitmapWidth + " maxBitmapHeight: " + maxBitmapHeight);

        Bitmap bitmap = null;

        String imageUri = intent.getStringExtra(EXTRA_IMAGE_URI);
        if (imageUri != null) {
            Uri imageUriParse = Uri.parse(imageUri);

            // resolve the file path behind the content uri
            String[] filePath = { MediaStore.Images.Media.DATA };
            // Looks up the file path behind the URI through the MediaStore DATA column. A null
            // cursor, no row or a null value leaves pathImage null.
            Cursor c = getContentResolver().query(imageUriParse, filePath, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    pathImage = c.getString(c.getColumnIndex(filePath[0]));
                }
                c.close();
            }

            // Without a path, the stream is copied to a temporary file so it can be decoded by
            // path and its EXIF read. The copy is deleted once the bitmap is in memory.
            if (pathImage == null) {
                pathImage = saveUriToFile(imageUriParse);
                if (pathImage != null) {
                    bitmap = DecodeFiletoBitmap(pathImage);
                    new File(pathImage).delete();
                }
            } else {
                bitmap = DecodeFiletoBitmap(pathImage);
            }
        } else {
            pathImage = intent.getStringExtra(EXTRA_IMAGE_PATH);
            if (pathImage != null) {
                bitmap = DecodeFiletoBitmap(pathImage);
            }
        }

        // Reached when no source was given, the copy failed or decoding returned null. The return
        // skips the crop view setup so only the dialog appears.
        if (bitmap == null) {
            // show dialog, close activity
            showMessageDialog(new StringLanguage("Cannot get Image."), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            return;
        }

        //custom crop and image size
        binding.cropImageView.setCropSize(PROFILE_PHOTO_WIDTH, PROFILE_PHOTO_HEIGHT);
        binding.cropImageView.setLetterBox(false);
        binding.cropImageView.setImageBitmap(bitmap);
        // apply the EXIF orientation; other orientation values leave the rotation untouched
        switch (photoRotate) {
            // 0 is photoRotate's initial value, kept when reading EXIF throws, and is also
            // ExifInterface.ORIENTATION_UNDEFINED. The current rotationIndex, 0 on first launch,
            // is applied.
            case 0:
                binding.cropImageView.setRotation(ROTATION_LIST[rotationIndex]);
                break;
            // A missing orientation tag reads as ORIENTATION_NORMAL through the default passed in
            // DecodeFiletoBitmap.
            case ExifInterface.ORIENTATION_NORMAL:
                binding.cropImageView.setRotation(CropImageView.Rotation.ROTATION_0);
                rotationIndex = 0;
                break;
            // Each EXIF case also sets rotationIndex, so later rotate clicks continue from it. For
            // example, ORIENTATION_ROTATE_90 gives index 1, and one rotateRight then moves to
            // index 2, ROTATION_180.
            case ExifInterface.ORIENTATION_ROTATE_180:
                binding.cropImageView.setRotation(CropImageView.Rotation.ROTATION_180);
                rotationIndex = 2;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                binding.cropImageView.setRotation(CropImageView.Rotation.ROTATION_90);
                rotationIndex = 1;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                binding.cropImageView.setRotation(CropImageView.Rotation.ROTATION_270);
                rotationIndex = 3;
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only rotationIndex is saved, not photoRotate, and the restore path reapplies the
        // rotation from this index alone.
        outState.putInt(CROP_STATE_ROTATION_INDEX, rotationIndex);
        outState.putBoolean(CROP_STATE_IS_FLIP, binding.cropImageView.isFlip());
        outState.putDouble(CROP_STATE_ZOOM_RATIO, binding.cropImageView.getImageZoomRatio());
        outState.putDouble(CROP_STATE_SCROLL_LEFT, binding.cropImageView.getImageScrollLeft());
        outState.putDouble(CROP_STATE_SCROLL_TOP, binding.cropImageView.getImageScrollTop());
        outState.putInt(CROP_STATE_DISPLAY_WIDTH, binding.cropImageView.getImageDisplayWidth());
        outState.putInt(CROP_STATE_DISPLAY_HEIGHT, binding.cropImageView.getImageDisplayHeight());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so these values override the rotation that
        // setUpCropImageView applied to the freshly decoded bitmap.
        binding.cropImageView.setInitZoom(true);
        rotationIndex = savedInstanceState.getInt(CROP_STATE_ROTATION_INDEX);
        binding.cropImageView.setRotation(ROTATION_LIST[rotationIndex]);
        binding.cropImageView.setFlip(savedInstanceState.getBoolean(CROP_STATE_IS_FLIP));
        // Missing keys fall back to a zoom ratio of 1.0, scroll offsets of 0.0 and a display size
        // of 1024 by 1024.
        binding.cropImageView.setImageZoomRatio(savedInstanceState.getDouble(CROP_STATE_ZOOM_RATIO, 1.0));
        binding.cropImageView.setImageScrollLeft(savedInstanceState.getDouble(CROP_STATE_SCROLL_LEFT));
        binding.cropImageView.setImageScrollTop(savedInstanceState.getDouble(CROP_STATE_SCROLL_TOP));
        binding.cropImageView.setImageDisplayWidth(
                savedInstanceState.getInt(CROP_STATE_DISPLAY_WIDTH, PROFILE_PHOTO_WIDTH));
        binding.cropImageView.setImageDisplayHeight(
                savedInstanceState.getInt(CROP_STATE_DISPLAY_HEIGHT, PROFILE_PHOTO_HEIGHT));
        binding.cropImageView.invalidate();
    }

    /**
     * from presenter
     */
    @Override
    public Observable<Void> onChooseClicked() {
        // CropPresenter subscribes to each click stream in onAttachView; this class only exposes
        // them.
        return RxView.clicks(binding.btnChoose);
    }

    @Override
    public Observable<Void> onRotateLeftClicked() {
        return RxView.clicks(binding.btnRotateLeft);
    }

    @Override
    public Observable<Void> onRotateRightClicked() {
        return RxView.clicks(binding.btnRotateRight);
    }

    @Override
    public Observable<Void> onFlipClicked() {
        return RxView.clicks(binding.btnFlip);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public Bitmap getCroppedBitmap() {
        // The presenter treats null as nothing to upload and returns without showing the loading
        // overlay.
        Bitmap bitmap = binding.cropImageView.getCropAndScaleBitmap();
        if (bitmap == null) {
            Timber.e("Image too large");
        }
        return bitmap;
    }

    @Override
    public void rotateLeft() {
        // photoRotate is reset so it no longer holds the EXIF orientation once the user has
        // rotated by hand.
        photoRotate = 0;
        binding.cropImageView.setInitZoom(false);
        // When the view is flipped, the step directions swap. From index 0, unflipped gives (0 + 4
        // - 1) % 4 = 3 (ROTATION_270), while flipped gives 1 (ROTATION_90).
        if (binding.cropImageView.isFlip()) {
            rotationIndex = (rotationIndex + 1) % ROTATION_LIST.length;
        } else {
            // Adding the array length before the modulo keeps the result non-negative, since
            // Java's % keeps the sign of the left operand.
            rotationIndex = (rotationIndex + ROTATION_LIST.length - 1) % ROTATION_LIST.length;
        }
        binding.cropImageView.setRotation(ROTATION_LIST[rotationIndex]);
    }

    @Override
    public void rotateRight() {
        photoRotate = 0;
        binding.cropImageView.setInitZoom(false);
        if (binding.cropImageView.isFlip()) {
            // Mirror of rotateLeft: unflipped steps +1, flipped steps -1, both wrapped into 0..3.
            rotationIndex = (rotationIndex + ROTATION_LIST.length - 1) % ROTATION_LIST.length;
        } else {
            rotationIndex = (rotationIndex + 1) % ROTATION_LIST.length;
        }
        binding.cropImageView.setRotation(ROTATION_LIST[rotationIndex]);
    }

    @Override
    public void flip() {
        binding.cropImageView.Flip();
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    /**
     * from activity
     */
    private Bitmap DecodeFiletoBitmap(String path) {
        // The EXIF orientation is read before decoding. An IOException leaves photoRotate at its
        // previous value.
        try {
            ExifInterface ei = new ExifInterface(path);
            photoRotate = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap b = null;
        System.gc();
        BitmapFactory.Options o = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);

        int scale = 1;
        int reqWidth = maxBitmapWidth;
        int reqHeight = maxBitmapHeight;

        Timber.d("DecodeFiletoBitmap maxBitmapWidth: " + maxBitmapWidth + " maxBitmapHeight: " + maxBitmapHeight);

        // Doubles the sample size while either side is still at or above its limit. A 4000 by 3000
        // image with 2048 limits stops at scale 2, giving 2000 by 1500, and a side of exactly 2048
        // also forces a halving. The limits must be positive, or the condition never becomes
        // false.
        while (o.outWidth / scale >= reqWidth || o.outHeight / scale >= reqHeight) {
            scale *= 2;
        }

        // The loop only ever doubles from 1, so the sample size is always a power of two.
        o.inSampleSize = scale;
        o.inJustDecodeBounds = false;

        try {
            b = BitmapFactory.decodeFile(path, o);
            return b;
        } catch (OutOfMemoryError e) {
            Timber.e(e);
        }
        return b;
    }

    /**
     * Copies the URI's content into a new temporary file and returns its absolute path. It returns
     * null when the URI cannot be opened or the file cannot be created. An IOException during
     * copying still returns the path of the partly written file.
     */
    private String saveUriToFile(@NonNull Uri sourceUri) {
        InputStream is;
        try {
            is = getContentResolver().openInputStream(sourceUri);
        } catch (FileNotFoundException e) {
            Timber.e(e);
            return null;
        }
        FileOutputStream os = null;
        String pathFileName = null;
        try {
            File destinationFileName = createImageFile();
            pathFileName = destinationFileName.getAbsolutePath();
            os = new FileOutputStream(destinationFileName);
            // Streams in 1024-byte chunks until read returns -1 at the end of input.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            System.out.println("Done!");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return pathFileName;
    }

    /**
     * Names the file from a second-resolution timestamp formatted in the zone returned by
     * LanguageUtil.getBangkokTimeZone. createTempFile adds a unique part between prefix and
     * suffix, so two calls in the same second still get distinct files in the public Pictures
     * directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        format.setTimeZone(LanguageUtil.getBangkokTimeZone());
        String timeStamp = format.format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) /* directory */
        );

        return image;
    }

    /**
     * base from TiView ( Activity or Fragment )
     */
    @NonNull
    @Override
    public CropPresenter providePresenter() {
        return new CropPresenter();
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        // Calls that arrive before the binding exists are ignored.
        if (binding != null) {
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguageMessage) {
        DialogUtil.show(this, stringLanguageMessage, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguageMessage,
                                  DialogInterface.OnClickListener listener) {
        DialogUtil.show(this, stringLanguageMessage, 1, listener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage stringLanguageMessage,
                                  DialogInterface.OnClickListener listenerOK,
                                  DialogInterface.OnClickListener listenerCancel) {
        DialogUtil.show(this, stringLanguageMessage, 2, listenerOK,
                listenerCancel);
    }

    @Override
    public Context getContext() {
        // The presenter passes this context to SfAuth.uidObservable.
        return this;
    }
}
