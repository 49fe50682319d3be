package com.aldano.sf.view;

/**
 * A class that contains utility methods related to numbers and geometry
 */
class MathUtils {

  /**
   * Constrain a value to min and max
   * @param val - the value to be constrained
   */
  static float constrain(float val, float min, float max) {
    // No check that min is at most max; if min exceeds max, a low value returns min and anything
    // above returns max.
    if (val < min) {
      return min;
    } else if (val > max) {
      return max;
    } else {
      return val;
    }
  }

  /**
   * Constrain a value to min and max
   * @param val - the value to be constrained
   */
  static int constrain(int val, int min, int max) {
    if (val < min) {
      return min;
    } else if (val > max) {
      return max;
    } else {
      return val;
    }
  }

}
