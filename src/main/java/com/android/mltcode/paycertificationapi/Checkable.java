/*
 * Lets an object report, through isSatisfied, whether its condition currently holds.
 */
package com.android.mltcode.paycertificationapi;

public interface Checkable
{
	boolean isSatisfied();
}
