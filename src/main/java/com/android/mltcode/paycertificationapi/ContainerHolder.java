package com.android.mltcode.paycertificationapi;

import android.view.ViewGroup;

/**
 * Holds a {@link ViewGroup} container together with an index.
 */
public class ContainerHolder {

  /**
   * Both fields start at Java defaults, null and 0, until assigned.
   */
  public ViewGroup container;
  public int       index;

}
