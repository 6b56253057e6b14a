/*
 * Holds request codes, result codes and intent extra keys for image picking and cropping, so that
 * the launching code and the receiving code agree on the same values.
 */
package com.android.mltcode.paycertificationapi;

public final class CropImageExtras {
  public static final int REQUEST_PICK = 201;
  public static final int REQUEST_CROP = 200;
  public static final int REQUEST_CROP_2011 = 2011;
  public static final int RESULT_CANCEL = 204;
  public static final int RESULT_ERROR = 203;

  public static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
  public static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
  public static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";

}
