/*
 * Empty final class: no fields or methods, and cannot be subclassed.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderOne {

}
