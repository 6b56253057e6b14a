/*
 * A single type that joins PrimaryCallback and SecondaryCallback and adds no members of its own.
 */
package com.android.mltcode.paycertificationapi;

public interface CombinedCallback extends PrimaryCallback, SecondaryCallback {
}
