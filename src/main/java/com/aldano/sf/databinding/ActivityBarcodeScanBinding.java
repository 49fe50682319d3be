/*
 * Binds the activity_barcode_scan layout: a RelativeLayout root holding a camera PreviewView and
 * an app-defined GraphicOverlay. bind looks up both children by id and fails with a
 * NullPointerException naming the first one absent. The root itself fills both rootView and
 * fireTopLayout.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;
import com.aldano.sf.ui.barcodescan.GraphicOverlay;

public final class ActivityBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GraphicOverlay fireFaceOverlay;

  @NonNull
  public final PreviewView firePreview;

  /**
   * Same object as the root returned by getRoot; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout fireTopLayout;

  private ActivityBarcodeScanBinding(@NonNull RelativeLayout rootView,
      @NonNull GraphicOverlay fireFaceOverlay, @NonNull PreviewView firePreview,
      @NonNull RelativeLayout fireTopLayout) {
    this.rootView = rootView;
    this.fireFaceOverlay = fireFaceOverlay;
    this.firePreview = firePreview;
    this.fireTopLayout = fireTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so layout params match the parent while the
    // attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fireFaceOverlay;
      GraphicOverlay fireFaceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fireFaceOverlay == null) {
        break missingId;
      }

      id = R.id.firePreview;
      PreviewView firePreview = ViewBindings.findChildViewById(rootView, id);
      if (firePreview == null) {
        break missingId;
      }

      // The root view doubles as fireTopLayout, so id is not updated here and this step cannot
      // take the missing-view path. A root that is not a RelativeLayout throws ClassCastException
      // instead.
      RelativeLayout fireTopLayout = (RelativeLayout) rootView;

      return new ActivityBarcodeScanBinding((RelativeLayout) rootView, fireFaceOverlay, firePreview,
          fireTopLayout);
    }
    // For example, if firePreview is absent, id is still R.id.firePreview, and getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
