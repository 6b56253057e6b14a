/*
 * Declares a final class that holds no fields or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class VacantHolder {
}
