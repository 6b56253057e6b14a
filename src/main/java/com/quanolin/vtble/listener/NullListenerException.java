/*
 * Unchecked exception that carries the listener name and writes a log line when it is created.
 */
package com.quanolin.vtble.listener;

import com.android.mltcode.paycertificationapi.LogWriter;

/**
 * @Description: 监听器未注册（为空）时抛出的异常
 */
public class NullListenerException extends RuntimeException {

    public NullListenerException(String name) {
        super(name);
        // Writes at construction, even if the exception is never thrown.
        LogWriter.write("NullListenerException",
                "NullListenerException: " + name + " is null ,you may not register the listener");
    }
}
