/*
 * Passes the set-password reply on to the form's ApiCallback. A parsed reply is logged, and a
 * missing one is replaced by a coded Response. Either way it goes through
 * NetWorkUtils.responseWhenCheck, and then the loading popup is dismissed. A failure arrives as a
 * code string and is handed to NetWorkUtils.errorData together with the popup.
 */
package com.telnevio.smartv3.ui.device.guide;

import android.app.Activity;
import android.widget.PopupWindow;

import com.android.mltcode.paycertificationapi.ApiCallback;
import com.android.mltcode.paycertificationapi.PopTextDialog;
import com.blankj.utilcode.util.LogUtils;
import com.telnevio.androidnetworklib.model.Response;
import com.telnevio.smartv3.network.NetWorkUtils;

public final class SetPasswordGuideFragment$confirm$$inlined$post$1 implements ApiCallback<Response<String>> {
    public final Activity activity;
    public final ApiCallback callback;
    /**
     * Loading dialog shown while the request runs. It may be null, and because it is assigned to a
     * PopupWindow below, it is a PopupWindow.
     */
    public final PopTextDialog popup;

    public SetPasswordGuideFragment$confirm$$inlined$post$1(Activity activity, ApiCallback apiCallback, PopTextDialog popTextDialog) {
        this.activity = activity;
        this.callback = apiCallback;
        this.popup = popTextDialog;
    }

    @Override
    public void handleError(String str) {
        // Unlike handleResponse, this method does not dismiss the popup itself; it only hands the
        // popup to errorData along with the callback.
        NetWorkUtils.INSTANCE.errorData(str, this.callback, this.popup);
    }

    @Override
    public void handleResponse(Response<String> response) {
        LogUtils.d("responseData" + response);
        // A missing response is handled as an error response
        if (response == null) {
            response = new Response<>();
            response.setCode(-1000);
        }
        // The check runs before the dismiss, so the popup stays visible while the callback reacts
        // to the reply.
        NetWorkUtils.INSTANCE.responseWhenCheck(this.activity, response, this.callback);
        PopupWindow popupWindow = this.popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
