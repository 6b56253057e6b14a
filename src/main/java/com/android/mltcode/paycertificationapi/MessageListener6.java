/*
 * Callback interface that receives an oxoX message through onMessage.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.oxoX;

/**
 * 消息监听器
 */
public interface MessageListener6 {
    void onMessage(oxoX message);
}
