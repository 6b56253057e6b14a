/*
 * Orders logged events newest first by comparing their timestamps in reverse, and places null
 * before any event.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Comparator;

public class DescendingComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        if(o1 == null && o2 == null) {
            return 0;
        }
        if(o1 == null) {
            return -1;
        }
        if(o2 == null) {
            return 1;
        }
        // Non-null arguments that are not LoggedEventData throw ClassCastException here.
        LoggedEventData a = (LoggedEventData) o1;
        LoggedEventData b = (LoggedEventData) o2;
        // Timestamps 5 and 9 return 1, so 9 sorts first.
        if(a.getTimestamp() < b.getTimestamp()) {
            return 1;
        } else if(a.getTimestamp() > b.getTimestamp()) {
            return -1;
        } else {
            return 0;
        }
    }
}
