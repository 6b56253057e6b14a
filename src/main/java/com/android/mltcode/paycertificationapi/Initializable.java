/*
 * Declares queries for initialization, activity and level, plus initialization at a detail level.
 */
package com.android.mltcode.paycertificationapi;

public interface Initializable {

    boolean isInitialized();

    void initialize(int detailLevel);

    boolean isActive();

    int getLevel();

}
