/*
 * Empty final class; no members are declared in it.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedHolderH2 {
}
