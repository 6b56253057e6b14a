package com.android.mltcode.paycertificationapi;

import com.androidnetworking.error.ANError;

/**
 * Result callback interface
 */
public interface ResponseListener {

  /**
   * Called when the request starts.
   */
  void onStart();

  /**
   * Called when the response is complete.
   * @param body The response string
   */
  void onResponse(@Nullable3 String body);

  /**
   * Called when the request failed.
   * @param httpError The exception information
   */
  void onError(@Nullable3 ANError httpError);

  /**
   * Called when the progress changes
   * @param p Progress value
   */
  void onProgress(int p);
}
