/*
 * Final class with an empty body: no fields or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class SignatureVerifier {

}
