/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class CertificationStatus {
}
