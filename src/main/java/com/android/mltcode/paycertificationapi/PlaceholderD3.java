/*
 * Empty final class that declares nothing beyond its name.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderD3 {
}
