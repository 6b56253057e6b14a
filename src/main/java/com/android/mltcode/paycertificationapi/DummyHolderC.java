/*
 * Final class with an empty body and only the default constructor.
 */
package com.android.mltcode.paycertificationapi;

public final class DummyHolderC {
}
