/*
 * Interface joining BooleanSource and BaseContract; it declares no members of its own.
 */
package com.android.mltcode.paycertificationapi;

public interface CombinedHandler extends BooleanSource, BaseContract {
}
