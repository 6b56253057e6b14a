/*
 * Empty final class that declares no fields or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderA3 {
}
