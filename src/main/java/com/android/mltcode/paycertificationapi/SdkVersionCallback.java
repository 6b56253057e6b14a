/*
 * Logs operation outcomes under the ThingCommunicate tag: a failure logs its throwable and a
 * success logs a fixed reply message.
 */
package com.android.mltcode.paycertificationapi;

public class SdkVersionCallback implements OperationCallback {
    /**
     * The wrapper argument is discarded, so instances keep no state.
     */
    public SdkVersionCallback(SourceWrapper weakReference) {
    }

    @Override
    public void onFailure(OperationFlag flag, Throwable throwable) {
        // The flag is not logged; only the throwable's string form is.
        Logger2.debug("ThingCommunicate", "onFailure ===> " + throwable);
    }

    @Override
    public void onSuccess(OperationFlag flag) {
        Logger2.debug("ThingCommunicate", "sdk version reply success...");
    }
}
