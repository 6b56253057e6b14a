/*
 * Empty final class with no fields, methods or declared behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderStubSix {
}
