/*
 * Empty final class with no members; only its type identity can be used.
 */
package com.android.mltcode.paycertificationapi;

public final class SentinelSix {
}
