package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.ExerciseCompletionGoal;
import android.health.connect.datatypes.PlannedExerciseStep;

/**
 * Factory for planned exercise step builders.
 */
public final class PlannedExerciseStepBuilders {

    /**
     * Creates a `PlannedExerciseStep.Builder`.
     *
     * @param exerciseType           Exercise segment type of the step.
     * @param exerciseCategory       Exercise category of the step.
     * @param exerciseCompletionGoal Completion goal object.
     * @return Builder instance.
     */
    public static PlannedExerciseStep.Builder createPlannedExerciseStepBuilder(
            int exerciseType,
            int exerciseCategory,
            ExerciseCompletionGoal exerciseCompletionGoal
    ) {
        // The arguments pass through unchanged. Nothing here checks that the two ints are the
        // platform's segment type and category constants.
        return new PlannedExerciseStep.Builder(exerciseType, exerciseCategory, exerciseCompletionGoal);
    }



}
