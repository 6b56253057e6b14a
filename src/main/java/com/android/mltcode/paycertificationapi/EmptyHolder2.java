/*
 * Declares a final class with no members, so it carries no state or behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolder2 {
}
