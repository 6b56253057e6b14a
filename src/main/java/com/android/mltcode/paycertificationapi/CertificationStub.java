/*
 * Declares an empty final class with no fields, methods or constants.
 */
package com.android.mltcode.paycertificationapi;

public final class CertificationStub {
}
