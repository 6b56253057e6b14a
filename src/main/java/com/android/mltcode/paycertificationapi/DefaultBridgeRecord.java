/*
 * Final BaseAdapter subclass whose only constructor passes 0 and null upward.
 */
package com.android.mltcode.paycertificationapi;

public final class DefaultBridgeRecord extends BaseAdapter {
    public DefaultBridgeRecord() {
        super(0, null);
    }
}
