/*
 * Declares an empty final constants class with no members.
 */
package com.android.mltcode.paycertificationapi;

public final class ProtocolConstants {
}
