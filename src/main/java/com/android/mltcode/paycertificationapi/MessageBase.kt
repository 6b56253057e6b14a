package com.android.mltcode.paycertificationapi

/**
 * One GATT operation waiting in the connector's messenger; mRetries counts the attempts that
 * timed out.
 */
abstract class MessageBase {
    var mRetries = 0
}
