package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.ExerciseCompletionGoal;
import android.health.connect.datatypes.PlannedExerciseStep;

/**
 * Factory for {@link PlannedExerciseStep.Builder}.
 */
public final class PlannedExerciseStepFactory {

    /**
     * Create {@link PlannedExerciseStep.Builder} with mandatory fields for {@link PlannedExerciseStep}
     */
    public static PlannedExerciseStep.Builder create(int exerciseType, int exerciseCategory, ExerciseCompletionGoal completionGoal) {
        // The arguments reach the builder unchanged and in order.
        return new PlannedExerciseStep.Builder(exerciseType, exerciseCategory, completionGoal);
    }
}
