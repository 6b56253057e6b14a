/*
 * Declares an empty final class; it has no members of its own.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyBase {
}
