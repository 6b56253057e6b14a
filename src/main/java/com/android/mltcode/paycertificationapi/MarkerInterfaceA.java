/*
 * Declares an interface with no members, so implementing it adds no behavior.
 */
package com.android.mltcode.paycertificationapi;

public interface MarkerInterfaceA {
}
