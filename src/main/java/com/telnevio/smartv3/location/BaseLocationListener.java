/*
 * Receives location callbacks from the Baidu location SDK, fills in a timestamp, throttles reports
 * and hands accepted fixes to subclasses as CustomLocation values. onReceiveLocation does nothing
 * unless the LOCATION permission is granted. Otherwise it resolves the timestamp and decides
 * whether to report, using the lastTimeStamp, lastLocType and minInterval fields it keeps across
 * calls, then logs the fix. On a report it either stores the coordinates in user preferences,
 * posts an event and calls onLocation, or calls onLocationError for type codes it does not accept.
 * Subclasses supply only those two callbacks.
 */
package com.telnevio.smartv3.location;

import com.android.mltcode.paycertificationapi.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.LiveEventKeys;
import com.android.mltcode.paycertificationapi.Logger;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.SpStore;
import com.android.mltcode.paycertificationapi.StringUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

public abstract class BaseLocationListener extends BDAbstractLocationListener {
    /**
     * The value -1 marks that no fix has been seen yet, and the first call to onReceiveLocation
     * replaces it with that fix's timestamp.
     */
    public long lastTimeStamp = -1;
    /**
     * Milliseconds that must pass before a fix whose type differs from the last one is reported;
     * with the last report at 1000 and a new type at 13000 the gap is 12000, which is not more
     * than 12000, so that fix is dropped.
     */
    public long minInterval = 12000;
    public int lastLocType = 161;

    /**
     * Maps 61 to NORMAL, 161 to NET and every other code, including 65 and 66, which
     * onReceiveLocation also accepts, to OTHER.
     */
    public final CustomLocation.TYPE toLocationType(int i) {
        return i != 61 ? i != 161 ? CustomLocation.TYPE.OTHER : CustomLocation.TYPE.NET : CustomLocation.TYPE.NORMAL;
    }

    /**
     * Prefers a positive SDK timestamp, then parses the time string with the shared date format,
     * and falls back to the current clock when the string is null or blank or fails to parse.
     */
    public final long resolveTimeStamp(BDLocation bDLocation) {
        if (bDLocation.getTimeStamp() > 0) {
            return bDLocation.getTimeStamp();
        }
        if (bDLocation.getTime() == null || StringUtils.isBlank(bDLocation.getTime())) {
            return System.currentTimeMillis();
        }
        try {
            return DateFormatter.getDateFormat().parse(bDLocation.getTime()).getTime();
        } catch (Exception unused) {
            return System.currentTimeMillis();
        }
    }

    @Override
    public void onReceiveLocation(@NotNull BDLocation bDLocation) {
        Intrinsics.checkNotNullParameter(bDLocation, "location");
        if (PermissionUtils.isGranted("LOCATION")) {
            float radius = bDLocation.getRadius();
            String coorType = bDLocation.getCoorType();
            int locType = bDLocation.getLocType();
            String locTypeDescription = bDLocation.getLocTypeDescription();
            // The resolved value is written back onto the location so the throttle check, the log
            // line and the CustomLocation below all read the same timestamp.
            bDLocation.setTimeStamp(resolveTimeStamp(bDLocation));
            String str = bDLocation.getAddress().address;
            if (str != null) {
                LogUtils.d("onReceiveLocation -> address:" + str);
            }
            // Report when this is the first fix, the type is unchanged, or the minimum interval has passed.
            boolean z = true;
            if (this.lastTimeStamp == -1) {
                this.lastTimeStamp = bDLocation.getTimeStamp();
                this.lastLocType = locType;
            } else if (this.lastLocType == locType) {
                this.lastTimeStamp = bDLocation.getTimeStamp();
                this.lastLocType = locType;
            } else if (bDLocation.getTimeStamp() - this.lastTimeStamp > this.minInterval) {
                this.lastTimeStamp = bDLocation.getTimeStamp();
                this.lastLocType = locType;
            } else {
                z = false;
            }
            // Catches an OutOfMemoryError from building this long log line so the report step
            // below still runs.
            try {
                Logger.logger.d("onReceiveLocation -> latitude=" + bDLocation.getLatitude() + ", longitude=" + bDLocation.getLongitude() + ", altitude=" + bDLocation.getAltitude() + ", speed=" + bDLocation.getSpeed() + ", radius=" + radius + ", coorType=" + coorType + ", locType=" + locType + ", locTypeDescription=" + locTypeDescription + ", GPS=" + bDLocation.getGpsAccuracyStatus() + ", gpsCheckStatus=" + bDLocation.getGpsCheckStatus() + ", isAppForeground=" + AppUtils.isAppForeground() + ", timeStamp = " + bDLocation.getTimeStamp() + ", isSendLocation=" + z);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (z) {
                // Only these four codes count as a usable fix; any other code that passed the
                // throttle goes to onLocationError instead.
                if (locType == 61 || locType == 161 || locType == 65 || locType == 66) {
                    // Saved as longitude, latitude, altitude in that order, with longitude first,
                    // and written before the event is posted.
                    SpStore.getUserSp().put("APP_LAST_LOCATION_INFO", bDLocation.getLongitude() + "," + bDLocation.getLatitude() + "," + bDLocation.getAltitude());
                    LiveEventKeys.postEvent("APP_LAST_LOCATION_INFO", null, 2, null);
                    // The int type argument is always 1 here, and the SDK's own code reaches the
                    // fix only through toLocationType.
                    onLocation(new CustomLocation(bDLocation.getLatitude(), bDLocation.getLongitude(), bDLocation.getAltitude(), bDLocation.getSpeed(), 1, bDLocation.getTimeStamp(), toLocationType(locType)));
                    return;
                }
                onLocationError("error=" + bDLocation.getLocType() + ", description=" + bDLocation.getLocTypeDescription());
            }
        }
    }

    public abstract void onLocation(@NotNull CustomLocation customLocation);

    public abstract void onLocationError(@NotNull String str);

    public final int getLastLocType() {
        return this.lastLocType;
    }

    public final long getLastTimeStamp() {
        return this.lastTimeStamp;
    }

    public final long getMinInterval() {
        return this.minInterval;
    }

    public final void setLastLocType(int i) {
        this.lastLocType = i;
    }

    public final void setLastTimeStamp(long j) {
        this.lastTimeStamp = j;
    }

    public final void setMinInterval(long j) {
        this.minInterval = j;
    }
}
