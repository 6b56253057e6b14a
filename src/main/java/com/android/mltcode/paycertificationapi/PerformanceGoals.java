/*
 * Wraps Health Connect's PowerGoal constructor in a static factory that builds a power goal from a
 * starting and an ending threshold.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.ExercisePerformanceGoal;
import android.health.connect.datatypes.units.Power;

public final class PerformanceGoals {

    public static ExercisePerformanceGoal.PowerGoal newPowerGoal(Power startingThreshold, Power endingThreshold) {
        return new ExercisePerformanceGoal.PowerGoal(startingThreshold, endingThreshold);
    }
}
