/*
 * Unchecked exception for an absent listener that writes a log line as soon as it is constructed.
 */
package com.quanolin.vtble.exception;

import com.android.mltcode.paycertificationapi.LogWriter;

public class NullListenerException extends RuntimeException {
    private static final String  TAG = "NullListenerException";

    public NullListenerException(String msg) {
        super(msg);
        LogWriter.write(TAG,TAG+": " + msg +" is null "+",you may not register the listener");
    }
}
