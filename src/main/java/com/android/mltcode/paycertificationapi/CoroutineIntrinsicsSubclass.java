/*
 * Final, empty subclass of CoroutineIntrinsics that adds no members.
 */
package com.android.mltcode.paycertificationapi;

public final class CoroutineIntrinsicsSubclass extends CoroutineIntrinsics {
}
