/*
 * An event listener that can also be told to stop.
 */
package com.android.mltcode.paycertificationapi;

public interface Stoppable extends EventListener
{
  void stop();
}
