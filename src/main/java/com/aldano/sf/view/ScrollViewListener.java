/*
 * Callback receiving a scroll view's new and previous scroll offsets.
 */
package com.aldano.sf.view;

public interface ScrollViewListener {
  void onScrollChanged(ObservableScrollView scrollView,
                       int x, int y, int oldx, int oldy);
}
