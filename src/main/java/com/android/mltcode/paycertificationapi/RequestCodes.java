/*
 * Declares integer request codes 128, 129 and 130 alongside the inherited ResourceConstants.
 */
package com.android.mltcode.paycertificationapi;

public interface RequestCodes extends ResourceConstants {

    int loginRequest = 128;

    int shareRequest = 129;

    int pickRequest = 130;
}
