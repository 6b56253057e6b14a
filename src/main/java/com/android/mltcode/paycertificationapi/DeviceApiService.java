/*
 * Declares Retrofit endpoints for a device service: each method returns an unexecuted Call, the
 * two RequestBody methods send caller-built bodies as given, and queryDevices posts a BodyQuerySn
 * through the configured converter.
 */
package com.android.mltcode.paycertificationapi;

import com.android.mltcode.paycertification.entitys.BodyQuerySn;
import com.android.mltcode.paycertification.entitys.ServerResponse;
import com.android.mltcode.paycertification.entitys.WrapResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceApiService {
    @POST("/service/botwatch/api/errorReport")
    Call<ServerResponse> errorReport(@Body RequestBody requestBody);

    @POST("/service/botwatch/api/queryDevcie")
    Call<WrapResult> queryDevices(@Body BodyQuerySn body);

    @POST("/service/sdkConfigure/synTime")
    Call<ServerResponse> synclock(@Body RequestBody requestBody);
}
