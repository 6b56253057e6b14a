/*
 * Wraps the Health Connect ExerciseRoute constructor, building a route directly from the given
 * list of locations.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.ExerciseRoute;

import java.util.List;

public final class ExerciseRoutes {
    public static ExerciseRoute create(List<ExerciseRoute.Location> locations) {
        return new ExerciseRoute(locations);
    }
}
