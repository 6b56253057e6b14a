/*
 * Callback receiving each new non-null Location update.
 */
package com.baidu.navisdk.module.ar.tracker;

import android.location.Location;

import androidx.annotation.NonNull;

/**
 * 定位回调接口
 *
 */

public interface LocationListener {

    void onLocationChanged(@NonNull Location location);

}
