/*
 * Empty final class with no fields, methods or behaviour of its own.
 */
package com.android.mltcode.paycertificationapi;

public final class Placeholder93b {
}
