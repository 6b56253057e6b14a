package com.android.mltcode.paycertificationapi;

import android.media.metrics.TrackChangeEvent;

/**
 * 实例化 android.media.metrics.TrackChangeEvent
 */
public final class TrackChangeEventFactory {

    /**
     * 创建 TrackChangeEvent.Builder 实例
     * @param trackType 轨道类型
     * @return TrackChangeEvent.Builder 实例
     */
    public static TrackChangeEvent.Builder createTrackChangeBuilder(int trackType) {
        // trackType is passed to the builder as is, with no check here.
        return new TrackChangeEvent.Builder(trackType);
    }

}
