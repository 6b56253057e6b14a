/*
 * Empty final class with no fields, constructors or methods declared.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderTypeH {
}
