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
    public static PlannedExerciseStep.Builder create(int startAfter, int valueThreshold, ExerciseCompletionGoal buttonLatch) {
        // The arguments reach the builder unchanged and in order. The third one is the completion
        // goal.
        return new PlannedExerciseStep.Builder(startAfter, valueThreshold, buttonLatch);
    }
}
