package com.android.mltcode.paycertificationapi;

import kotlin.DeprecationLevel;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Declares the IO parallelism property name and a dispatcher accessor.
 */
public final class IoDispatcherKt {

  /**
   * Name of the system property for the IO parallelism.
   */
  @NonNull2
  public static final String PARALLELISM_PROPERTY = "kotlinx.coroutines.io.parallelism";

  /**
   * Carries the hidden deprecation; has no body.
   */
  @kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Should not be used directly")
  public static void ioDispatcherAnnotations(CoroutineDispatchers dispatchers) {}

  /**
   * Returns the IO dispatcher from CoroutineDispatchers for every argument, including null.
   */
  public static final CoroutineDispatcher ioDispatcher(CoroutineDispatchers dispatchers) {
    return CoroutineDispatchers.getIoDispatcher();
  }
}
