/*
 * Declares an empty final utility class with no members.
 */
package com.android.mltcode.paycertificationapi;

public final class PacketUtils {
}
