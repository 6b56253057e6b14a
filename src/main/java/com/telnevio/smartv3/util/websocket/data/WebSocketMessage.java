/*
 * Abstract base for websocket messages, where each implementation supplies a nullable request id
 * and a nullable session id. Subclasses reach the private constructor through the marker
 * constructor.
 */
package com.telnevio.smartv3.util.websocket.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.android.mltcode.paycertificationapi.Nullable2;

@Keep
public abstract class WebSocketMessage {
    private WebSocketMessage() {
    }

    public /* synthetic */ WebSocketMessage(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Nullable2
    public abstract String getRequest_id();

    @Nullable2
    public abstract String getSessionId();
}
