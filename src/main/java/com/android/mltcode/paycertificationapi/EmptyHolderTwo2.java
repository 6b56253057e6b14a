/*
 * An empty final class with no fields, methods or explicit constructors.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderTwo2 {
}
