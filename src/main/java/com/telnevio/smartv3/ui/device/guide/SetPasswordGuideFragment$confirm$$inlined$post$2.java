/*
 * Receives the networking library's parsed result for the set-password request and forwards it to
 * a wrapped ApiCallback. Successes pass straight through. On an error it logs the code, body and
 * detail, then reduces the error to one code string for handleError.
 */
package com.telnevio.smartv3.ui.device.guide;

import com.android.mltcode.paycertificationapi.ApiCallback;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.blankj.utilcode.util.LogUtils;
import com.telnevio.androidnetworklib.model.Response;

public final class SetPasswordGuideFragment$confirm$$inlined$post$2 implements ParsedRequestListener<Response<String>> {
    public final ApiCallback callback;

    public SetPasswordGuideFragment$confirm$$inlined$post$2(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onResponse(Response<String> response) {
        // The response is passed on unchanged, even when null; here the wrapped callback is the
        // post$1 adapter, which replaces a null response.
        this.callback.handleResponse(response);
    }

    @Override
    public void onError(ANError aNError) {
        StringBuilder sb = new StringBuilder();
        sb.append("errorCode:");
        sb.append(aNError != null ? Integer.valueOf(aNError.getErrorCode()) : null);
        sb.append(", errorBody:");
        sb.append(aNError != null ? aNError.getErrorBody() : null);
        sb.append(", ");
        sb.append(aNError != null ? aNError.getErrorDetail() : null);
        LogUtils.d(sb.toString());
        ApiCallback apiCallback = this.callback;
        Response response = aNError != null ? (Response) aNError.getErrorAsObject(Response.class) : null;
        // A code parsed from the error body wins, and the library's error code is the fallback. A
        // body whose code is 401 gives "401". With no error object at all, the code stays null and
        // String.valueOf sends "null".
        Integer code = null;
        if (response != null) {
            code = response.getCode();
        } else if (aNError != null) {
            code = aNError.getErrorCode();
        }
        apiCallback.handleError(String.valueOf(code));
    }
}
