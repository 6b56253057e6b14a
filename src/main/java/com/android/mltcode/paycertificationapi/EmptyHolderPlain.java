/*
 * Final class with no members, holding neither state nor behaviour.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderPlain {
}
