/*
 * Declares a final class with no fields and no methods.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyShell {
}
