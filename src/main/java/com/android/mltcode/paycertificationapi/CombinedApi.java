/*
 * Interface joining ErrorCodeProvider and BaseContract; it declares no members of its own.
 */
package com.android.mltcode.paycertificationapi;

public interface CombinedApi extends ErrorCodeProvider, BaseContract {
}
