/*
 * Derives a speed in km/h from successive location fixes and ignores any fix whose type is not
 * NORMAL. onLocationUpdate needs two fixes: it only stores the first in lastLocation. Each later
 * fix gives distance over elapsed time, kept only when within 10 of the fix's own reported speed,
 * averaged over at most the last three accepted values in speedSamples. updateOriginalSpeed copies
 * the fix's own speed instead and leaves the samples and lastLocation alone. Both methods write
 * the shared speed field and pass it to the given consumer.
 */
package com.android.mltcode.paycertificationapi;

import android.location.Location;

import com.telnevio.smartv3.location.CustomLocation;

import java.util.ArrayList;
import java.util.List;

public final class GpsSpeedCalculator {

    @NotNull
    public final String tag = "SpeedFromGPSHelp";
    public final float minSpeedThreshold = 0.5f;

    @Nullable
    public CustomLocation lastLocation;
    public final int maxSamples = 3;
    @NotNull
    public final List<Float> speedSamples = new ArrayList();
    public float speed;

    public GpsSpeedCalculator() {
    }

    /**
     * Kotlin default-argument bridge: when bit 2 of mask is set, the consumer is dropped and
     * updateOriginalSpeed runs with null.
     */
    public static void updateOriginalSpeed$default(GpsSpeedCalculator calculator, CustomLocation customLocation, Consumer2 consumer, int mask, Object marker) {
        calculator.updateOriginalSpeed(customLocation, (mask & 2) != 0 ? null : consumer);
    }

    public final float getSpeed() {
        return this.speed ;
    }

    public final void setSpeed(float f) {
        this.speed = f;
    }

    public final void updateOriginalSpeed(@NotNull CustomLocation customLocation, @Nullable Consumer2<? super Float, Unit> consumer22) {
        Intrinsics.checkNotNullParameter(customLocation, "newLocation");
        if (customLocation.getLocationType() != CustomLocation.TYPE.NORMAL) {
            return;
        }

        // Negative reported speeds are clamped, so -1.0 becomes 0.0.
        speed = Math.max(customLocation.getSpeed(), 0.0f);
        if (consumer22 != null) {
            consumer22.invoke(speed);
        }

        Logger2.instance.log(tag + " originalGpsSpeed Speed: " + speed + " km/h");
    }

    public final void onLocationUpdate(@NotNull CustomLocation customLocation, @NotNull Consumer2<? super Float, Unit> consumer) {
        Intrinsics.checkNotNullParameter(customLocation, "newLocation");
        Intrinsics.checkNotNullParameter(consumer, "listener");
        if (customLocation.getLocationType() != CustomLocation.TYPE.NORMAL) {
            return;
        }
        if (lastLocation == null) {
            lastLocation = customLocation;
            return;
        }

        float gpsSpeedKmH = Math.max(customLocation.getSpeed(), 0.0f);
        CustomLocation customLocation2 = lastLocation;
        Intrinsics.checkNotNull(customLocation2);
        float distanceMeters = distanceMeters(customLocation2, customLocation);
        long timeStamp = customLocation.getTimeStamp();
        CustomLocation customLocation3 = lastLocation;
        Intrinsics.checkNotNull(customLocation3);
        // Dividing by 1000 treats timestamps as milliseconds, so fixes 2000 apart give 2.0 s.
        double timeInSeconds = (timeStamp - customLocation3.getTimeStamp()) / 1000.0;

        if (timeInSeconds > 0) {
            // Example: 20 m over 2.0 s gives 36.0.
            double calculatedSpeedKmH = (distanceMeters / timeInSeconds) * 3.6;

            // Only accept values close to the raw GPS speed; keep a moving average of the last maxSamples values.
            if (calculatedSpeedKmH > 0 && Math.abs(calculatedSpeedKmH - gpsSpeedKmH) < 10.0f) {
                speedSamples.add((float) calculatedSpeedKmH);
                if (speedSamples.size() > maxSamples) {
                    speedSamples.remove(0);
                }

                double averageSpeed = AverageUtils.average(speedSamples);
                Logger2.instance.log(tag + " calculateSpeed Speed: " + averageSpeed + " km/h | GPS Raw: " + gpsSpeedKmH + " km/h");
                speed = (float) averageSpeed;
                consumer.invoke(speed);
            }
        }
        // Runs for every NORMAL fix after the first, even when the time gap is not positive or the
        // value was rejected, so each distance is measured from the preceding fix.
        lastLocation = customLocation;
    }

    public final float distanceMeters(CustomLocation customLocation, CustomLocation customLocation2) {
        // Location.distanceBetween puts the distance in meters at index 0; only that element is
        // returned.
        float[] fArr = new float[3];
        Location.distanceBetween(customLocation.getLatitude(), customLocation.getLongitude(), customLocation2.getLatitude(), customLocation2.getLongitude(), fArr);
        return fArr[0];
    }

}
