/*
 * Empty final class; it holds no state and defines no behaviour.
 */
package com.android.mltcode.paycertificationapi;

public final class DummyHolderD {
}
