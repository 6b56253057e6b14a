/*
 * Final class declared with no fields, constructors or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class PayCertificationConstants {
}
