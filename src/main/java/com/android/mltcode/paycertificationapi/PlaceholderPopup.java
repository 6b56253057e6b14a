/*
 * Final BaseStub subclass that declares no members of its own.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderPopup extends BaseStub {
}
