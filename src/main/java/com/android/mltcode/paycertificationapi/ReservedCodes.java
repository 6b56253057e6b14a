/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedCodes {
}
