/*
 * Converts measurements from target units to source units. Each scale is source divided by target:
 * a source of 1080 over a target of 540 gives 2.0, so scaleWidth(100) returns 200.
 */
package com.android.mltcode.paycertificationapi;

public class Dimensions2 {

  public int targetWidth;
  public int sourceWidth;
  public float widthScale;

  public int targetHeight;
  public int sourceHeight;
  public float heightScale;

  /**
   * A scale of 0 means it is not computed yet, and the measurement is returned unchanged. The
   * result is truncated toward zero.
   */
  public int scaleHeight(int measurement) {
    if (heightScale != 0) {
      return (int) (measurement * heightScale);
    }

    return measurement;
  }

  public int scaleWidth(int measurement) {
    if (widthScale != 0) {
      return (int) (measurement * widthScale);
    }

    return measurement;
  }

  public void setTargetSize(int width, int height) {
    targetWidth = width;
    targetHeight = height;

    computeScales();
  }

  public void setSourceSize(boolean isPortrait, int width, int height) {
    sourceWidth = width;
    sourceHeight = height;

    // The swap uses whatever target size is already set, so setTargetSize should come first.
    if (isPortrait) {
      // 如果是纵向，则对换目标宽高
      int temp = targetWidth;
      targetWidth = targetHeight;
      targetHeight = temp;
    }

    computeScales();
  }

  public final void computeScales() {
    // A scale is set only while it is still 0. Later size changes do not recompute it.
    if (widthScale == 0 && targetWidth != 0 && sourceWidth != 0) {
      widthScale = 1f * sourceWidth / targetWidth;
    }

    if (heightScale == 0 && targetHeight != 0 && sourceHeight != 0) {
      heightScale = 1f * sourceHeight / targetHeight;
    }
  }
}
