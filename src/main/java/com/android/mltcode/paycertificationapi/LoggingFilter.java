/*
 * Base for log4j event filters: each subclass rates an event in decide, and filters chain together
 * through next.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.spi.LoggingEvent;

public abstract class LoggingFilter implements OptionHandler {

	public static final int ACCEPT = 1;
	public static final int DENY = -1;
	public static final int NEUTRAL = 0;
	public LoggingFilter next;

	/**
	 * Expected to return ACCEPT, DENY or NEUTRAL.
	 */
	public abstract int decide(LoggingEvent loggingEvent);


	public LoggingFilter getNext() {
		return next;
	}

	@Override
	public void activateOptions() {}


	public void setNext(LoggingFilter filter) {
		next = filter;
	}
}
