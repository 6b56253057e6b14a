/*
 * Empty final class with no fields or methods to maintain.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolder8 {
}
