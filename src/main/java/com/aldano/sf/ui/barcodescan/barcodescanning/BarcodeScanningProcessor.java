/*
 * Passes each camera image to an ML Kit barcode scanner and reports the first barcode found to a
 * BarcodeDetect listener. The scanner client is created once in the constructor, used by
 * detectInImage and closed by stop, and results arrive through onSuccess or onFailure.
 */
package com.aldano.sf.ui.barcodescan.barcodescanning;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.aldano.sf.ui.barcodescan.GraphicOverlay;
import com.aldano.sf.ui.barcodescan.VisionProcessorBase;

import java.util.List;

import timber.log.Timber;

public class BarcodeScanningProcessor extends VisionProcessorBase<List<Barcode>> {

  /**
   * May be null, in which case onSuccess only clears the overlay.
   */
  private BarcodeDetect barcodeDetect = null;
  private final BarcodeScanner barcodeScanner;

  public BarcodeScanningProcessor(Context context, BarcodeDetect barcodeDetect) {
    super(context);
    this.barcodeDetect = barcodeDetect;
    barcodeScanner = BarcodeScanning.getClient();
  }

  @Override
  public void stop() {
    barcodeScanner.close();
  }

  @Override
  protected Task<List<Barcode>> detectInImage(InputImage image) {
    return barcodeScanner.process(image);
  }

  @Override
  protected void onSuccess(
      List<Barcode> barcodes, GraphicOverlay graphicOverlay) {
    graphicOverlay.clear();
    // An empty result list or a missing listener skips the callback. When one image holds several
    // barcodes, only the first in ML Kit's list is reported.
    if (barcodes.size() > 0 && barcodeDetect != null) {
      barcodeDetect.OnBarcodeDetected(barcodes.get(0));
    }
  }

  @Override
  protected void onFailure(Exception e) {
    Timber.e(e, "Barcode detection failed");
  }

  /**
   * Interface to communicate with calling class
   */
  public interface BarcodeDetect {
    void OnBarcodeDetected(Barcode barcode);
  }
}
