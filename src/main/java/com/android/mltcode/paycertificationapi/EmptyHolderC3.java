/*
 * Empty final class that has no fields, constructors or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderC3 {
}
