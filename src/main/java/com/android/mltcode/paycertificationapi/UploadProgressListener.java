/*
 * Relays upload progress from a request body to a MultipartUploader, keeping the uploader and a
 * result callback together for the posted work.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.ResultCall;
import com.alimm.tanx.core.net.okhttp.request.MyRequestBody;
import com.alimm.tanx.core.net.okhttp.tanxc_for;

public final class UploadProgressListener implements MyRequestBody.Listener {
    public final MultipartUploader handler;
    public final ResultCall callback;

    public UploadProgressListener(MultipartUploader uploader, tanxc_for call) {
        this.handler = uploader;
        this.callback = call;
    }

    @Override
    public final void onRequestProgress(long current, long total) {
        // Each report is wrapped in a ProgressRunnable, holding this listener and both byte
        // counts, and posted through the uploader's handler.
        this.handler.handler.post(new ProgressRunnable(this, current, total));
    }
}
