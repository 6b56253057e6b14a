/*
 * Static helper that wraps a given Length in a Health Connect exercise distance completion goal.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.ExerciseCompletionGoal;
import android.health.connect.datatypes.units.Length;

public final class ExerciseGoals {
    public static ExerciseCompletionGoal.DistanceGoal createDistanceGoal(Length length) {
        return new ExerciseCompletionGoal.DistanceGoal(length);
    }
}
