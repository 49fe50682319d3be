package com.aldano.sf.view;

import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Helper Class for Lollipop API calls.
 */
class ViewUtilsLollipop {

  /**
   * Makes the outline follow the view bounds, which governs elevation shadows and outline
   * clipping.
   */
  static void setBoundsViewOutlineProvider(View view) {
    view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
  }

}
