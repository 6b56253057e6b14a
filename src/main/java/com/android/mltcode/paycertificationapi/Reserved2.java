/*
 * Declares no members, so it holds no state and has no behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class Reserved2 {
}
