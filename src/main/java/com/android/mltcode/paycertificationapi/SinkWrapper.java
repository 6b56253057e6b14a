package com.android.mltcode.paycertificationapi;

/**
 * Holds the shared default {@link LogSink} and closes its window when it is collected.
 */
public class SinkWrapper {
    private final LogSink sink;

    public SinkWrapper(LogSink sink) {
        this.sink = sink;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void finalize() throws Throwable {
        sink.dispose();
        super.finalize();
    }
}
