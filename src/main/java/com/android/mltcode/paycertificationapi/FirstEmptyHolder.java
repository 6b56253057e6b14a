/*
 * Declares a final class without fields, methods or explicit constructors.
 */
package com.android.mltcode.paycertificationapi;

public final class FirstEmptyHolder {
}
