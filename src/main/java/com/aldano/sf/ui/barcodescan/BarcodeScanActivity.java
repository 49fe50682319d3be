/*
 * Runs the back camera through CameraX, shows its preview and feeds every analysed frame, with the
 * overlay view, to the barcode processor. onCreate either starts the camera at once or asks for
 * the camera permission and waits for onRequestPermissionsResult. startCamera binds the preview
 * and analysis use cases to this activity's lifecycle once the camera provider is ready. The first
 * detection with a non-empty raw value is set as the RESULT_OK result and closes the screen.
 * Leaving through finish() without setResult gives the caller RESULT_CANCELED.
 */
package com.aldano.sf.ui.barcodescan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aldano.sf.databinding.ActivityBarcodeScanBinding;
import com.aldano.sf.ui.barcodescan.barcodescanning.BarcodeScanningProcessor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.Barcode;

import java.util.concurrent.ExecutionException;

import timber.log.Timber;

/**
 * Scans a promotion barcode with the back camera and returns its value as RETURN_SCAN_RESULT.
 * Without the camera permission, or without a camera, it closes with RESULT_CANCELED.
 */
public class BarcodeScanActivity extends AppCompatActivity implements BarcodeScanningProcessor.BarcodeDetect {

    /**
     * Lets onRequestPermissionsResult pick out the camera request; results with any other code are
     * ignored.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    private ActivityBarcodeScanBinding binding;
    private BarcodeScanningProcessor processor;
    /**
     * Set by the first accepted barcode, so detections that arrive before the activity is gone are
     * dropped and setResult and finish run once.
     */
    private boolean resultSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBarcodeScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before the camera starts because the analyzer lambda uses it, and onDestroy
        // stops it.
        processor = new BarcodeScanningProcessor(this, this);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            // The answer comes asynchronously to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a denial and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            finish();
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // Runs on the main executor once the provider future has completed, so get() returns
        // without waiting.
        future.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.firePreview.getSurfaceProvider());
                // KEEP_ONLY_LATEST drops frames that arrive while one is still being analysed and
                // keeps only the newest.
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(ContextCompat.getMainExecutor(this),
                        imageProxy -> processor.processImageProxy(imageProxy, binding.fireFaceOverlay));
                // Unbinding first keeps a second call from binding the use cases again on top of
                // the old ones.
                cameraProvider.unbindAll();
                // Throws IllegalArgumentException when the device has no back camera; the catch
                // below logs it and closes the screen.
                cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (ExecutionException | InterruptedException | IllegalArgumentException | IllegalStateException e) {
                Timber.e(e, "Camera could not start");
                finish();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @Override
    public void OnBarcodeDetected(Barcode barcode) {
        String value = barcode.getRawValue();
        // A barcode without a usable value is skipped and scanning goes on.
        if (resultSent || value == null || value.isEmpty()) {
            return;
        }
        resultSent = true;
        setResult(RESULT_OK, new Intent().putExtra("RETURN_SCAN_RESULT", value));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the processor's detector after the camera has been released along with the
        // activity lifecycle.
        processor.stop();
    }
}
