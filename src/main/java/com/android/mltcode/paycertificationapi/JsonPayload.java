/*
 * Mutable holder for an event type, an event id and a JSON data object.
 */
package com.android.mltcode.paycertificationapi;

import org.json.JSONObject;

public final class JsonPayload {
    public String eventType;
    public String eventId;
    public JSONObject data;
}
