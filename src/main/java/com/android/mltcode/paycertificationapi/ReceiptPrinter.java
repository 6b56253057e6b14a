/*
 * Empty final class; it declares no fields or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class ReceiptPrinter {

}
