package com.aldano.sf.ui.barcodescan;

import android.content.Context;
import android.media.Image;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/**
 * Runs an ML Kit detector over camera frames, one frame at a time, and hands each result to the
 * subclass together with the overlay it draws on.
 *
 * @param <T> the detector's result type
 */
public abstract class VisionProcessorBase<T> {

    protected final Context context;

    protected VisionProcessorBase(Context context) {
        this.context = context;
    }

    /**
     * Detects in one CameraX frame. The frame is closed once the detector is done with it, so the
     * analyzer gets the next one only then.
     */
    @SuppressWarnings("UnsafeOptInUsageError")
    public void processImageProxy(ImageProxy imageProxy, GraphicOverlay graphicOverlay) {
        Image mediaImage = imageProxy.getImage();
        // A proxy without an image is closed at once; an unclosed proxy would stall the analyzer.
        if (mediaImage == null) {
            imageProxy.close();
            return;
        }
        // The frame's rotation is passed on, so the detector reads the frame upright.
        InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
        // Closing in the complete listener runs after success and failure alike. Gms Task
        // listeners added without an executor run on the main thread.
        detectInImage(image)
                .addOnSuccessListener(results -> onSuccess(results, graphicOverlay))
                .addOnFailureListener(this::onFailure)
                .addOnCompleteListener(task -> imageProxy.close());
    }

    /** Releases the detector. */
    public abstract void stop();

    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract void onSuccess(T results, GraphicOverlay graphicOverlay);

    protected abstract void onFailure(Exception e);
}
