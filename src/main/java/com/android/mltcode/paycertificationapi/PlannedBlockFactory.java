/*
 * Wraps the PlannedExerciseBlock.Builder constructor in a static method that takes the repetition
 * count and returns a new builder.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.PlannedExerciseBlock;

public final class PlannedBlockFactory {

  public static PlannedExerciseBlock.Builder newBuilder(int repetitions) {
    return new PlannedExerciseBlock.Builder(repetitions);
  }
}
