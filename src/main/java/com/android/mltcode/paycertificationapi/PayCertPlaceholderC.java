/*
 * Declares an empty final class with no fields, methods or subclasses.
 */
package com.android.mltcode.paycertificationapi;

public final class PayCertPlaceholderC {
}
