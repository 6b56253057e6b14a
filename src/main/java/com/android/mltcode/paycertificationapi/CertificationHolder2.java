/*
 * Declares a final class with no members that cannot be subclassed.
 */
package com.android.mltcode.paycertificationapi;

public final class CertificationHolder2 {
}
