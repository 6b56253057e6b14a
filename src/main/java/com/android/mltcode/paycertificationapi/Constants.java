/*
 * Declares seven int constants whose names match their values zero through six.
 */
package com.android.mltcode.paycertificationapi;

public interface Constants {
    int CONST_1 = 1;
    int CONST_2 = 2;
    int CONST_3 = 3;
    int CONST_4 = 4;
    int CONST_5 = 5;
    int CONST_6 = 6;
    int CONST_0 = 0;
}
