/*
 * An empty final class: it has no members and cannot be subclassed.
 */
package com.android.mltcode.paycertificationapi;

public final class CertificationUtils2 {
}
