/*
 * Log4j appender that discards every event: appending and the lifecycle methods do nothing and no
 * layout is needed. One shared instance is kept in a static field.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.spi.LoggingEvent;

public class NullAppender extends BaseAppender {
   public static NullAppender instance = new NullAppender();

   public NullAppender getInstance() {
      return instance;
   }

   @Override
   public void append(LoggingEvent event) {
   }

   @Override
   public void close() {
   }

   @Override
   public void doAppend(LoggingEvent event) {
   }

   @Override
   public void activateOptions() {
   }

   @Override
   public boolean requiresLayout() {
      return false;
   }
}
