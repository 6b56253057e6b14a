/*
 * Groups WebSocket connection state codes with close reason strings and close codes.
 */
package com.android.mltcode.paycertificationapi;

public class WebSocketConstants {
    
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_CONNECTING = 0;
    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSING = 2;
    
    public class CloseReason {
        public static final String NORMAL_CLOSE = "normal close";
        public static final String ABNORMAL_CLOSE = "abnormal close";
    }

    public class CloseCode {
        /**
         * 1000 and 1001 are the WebSocket protocol's normal-closure and going-away close codes.
         */
        public static final int NORMAL_CLOSURE = 1000;
        public static final int GOING_AWAY = 1001;
    }
    
}
