/*
 * Holds one workout record as mutable fields that default to empty strings and zeros, plus a
 * companion lookup that turns an integer activity mode into a workout type name. The lookup sits
 * in the companion object, so it is called without an instance and shares no state with any
 * record. The fields are plain vars with no checks, so this class does not keep mStart, mEnd and
 * mElapsedTime consistent with each other.
 */
package com.telnevio.smartv3.biz.fitness_site.fitbit

/**
 * Every parameter has a default, so a no-argument constructor is available, and data class
 * equality compares all thirteen fields.
 */
internal data class FitbitWorkout(
        var mName: String = "",
        var mType: String = "",
        var mStartTime: String = "",
        var mElapsedTime: Long = 0,
        var mDescription: String = "",
        var mDistance: Int = 0,
        var mTrainer: Int = 0,
        var mCommute: Int = 0,
        var mStart: Long = 0,
        var mEnd: Long = 0,
        var mMode: Int = 0,
        var mDate: String = "",
        var mCalorie: Int = 0) {

    /**
     * The name constants are private, so code outside this class gets these strings only through
     * getTypeByActivityMode.
     */
    companion object {
        private const val RUN = "Run"
        /**
         * Fallback name returned by the else branch of the mode lookup.
         */
        private const val WORKOUT = "Workout"
        private const val WEIGHT_TRAINING = "WeightTraining"
        private const val WALK = "Walk"
        private const val VIRTUAL_RUN = "VirtualRun"
        private const val VIRTUAL_RIDE = "VirtualRide"
        private const val STAIR_STEPPER = "StairStepper"
        private const val ROWING = "Rowing"
        private const val ROLLER_SKI = "RollerSki"
        private const val ROCK_CLIMBING = "RockClimbing"
        private const val SOCCER = "Soccer"
        private const val SNOWBOARD = "Snowboard"
        private const val SNOWSHOE = "Snowshoe"
        private const val SAIL = "Sail"
        private const val RIDE = "Ride"
        private const val NORDIC_SKI = "NordicSki"
        private const val INLINE_SKATE = "InlineSkate"
        private const val KITESURF = "Kitesurf"
        private const val WINDSURF = "Windsurf"
        private const val HANDCYCLE = "Handcycle"
        private const val GOLF = "Golf"
        private const val BACKCOUNTRY_SKI = "BackcountrySki"
        private const val ALPINE_SKI = "AlpineSki"
        private const val VELOMOBILE = "Velomobile"
        private const val E_BIKE_RIDE = "EBikeRide"
        private const val ELLIPTICAL = "Elliptical"
        private const val CROSSFIT = "Crossfit"
        private const val KAYAKING = "Kayaking"
        private const val CANOEING = "Canoeing"
        private const val SWIM = "Swim"
        private const val STAND_UP_PADDLING = "StandUpPaddling"
        private const val SURFING = "Surfing"
        private const val SKATEBOARD = "Skateboard"
        private const val HIKE = "Hike"
        private const val WHEELCHAIR = "Wheelchair"
        private const val ICE_SKATE = "IceSkate"
        private const val YOGA = "Yoga"

        // Maps an activity mode to its workout type name; unknown modes become a generic workout.
        fun getTypeByActivityMode(mode: Int): String {
            // Only modes 7, 10, 11, 12 and 14 have their own names: mode 11 returns "Swim", while
            // 13, 0 or -1 all return "Workout".
            return when (mode) {
                10 -> RIDE
                7 -> RUN
                11 -> SWIM
                12 -> WALK
                14 -> YOGA
                else -> WORKOUT
            }
        }
    }
}
