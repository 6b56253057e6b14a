/*
 * Keeps one lazily built OkHttpClient shared across the process and derives fully configured
 * clients from it. getOkHttpClient creates the shared client on first use, adding at most a
 * logging interceptor. createOkHttpClient copies that client and adds the response cache, the
 * parameter, cache-control, token and pay interceptors, and 30-second timeouts. resetOkHttpClient
 * clears the shared instance, so the next getOkHttpClient call builds a fresh one.
 */
package com.galnevex.businesssdk.network;

import com.galnevex.businesssdk.BusinessSDK;
import com.galnevex.businesssdk.network.intercept.CacheControlInterceptor;
import com.galnevex.businesssdk.network.intercept.CommonParamInterceptor;
import com.galnevex.businesssdk.network.intercept.LoggingInterceptor;
import com.galnevex.businesssdk.network.intercept.PayInterceptor;
import com.galnevex.businesssdk.network.intercept.TokenInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * <p>Title: HttpManager</p>
 * <p>Description：网络请求 okHttpClient管理类 </p>
 */
public class HttpManager {
    private static final long TIME_OUT = 30;
    private static volatile OkHttpClient sOkHttpClient;


    public static OkHttpClient getOkHttpClient(){
      return  getOkHttpClient(RetrofitManager.isDebugAble());
    }

    /**
     * 获取okHttpClient
     */
    public static OkHttpClient getOkHttpClient(boolean debugAble) {

        // Double-checked locking on the volatile field builds the client once; debugAble only
        // matters on that first build, and later calls return the cached client whatever flag they
        // pass.
        if (sOkHttpClient == null) {
            synchronized (HttpManager.class) {
                if (sOkHttpClient == null) {
                    sOkHttpClient = newOkHttpClient(debugAble);
                }
            }
        }
        return sOkHttpClient;
    }


    /**
     * 私有化 防止初始化
     */
    private HttpManager() {
        throw new AssertionError("HttpManager must not be new object to create");
    }

    private static Cache createCache() {
        File cacheDirectory = new File(BusinessSDK.Companion.getContext().getCacheDir(), "responses");
        // 20 * 1024 * 1024 = 20,971,520 bytes, stored in a responses folder inside the app cache
        // directory.
        int cacheSize = 20 * 1024 * 1024; // 20MB缓存空间
        return new Cache(cacheDirectory, cacheSize);
    }

    /**
     * 创建OkHttpClient
     */
    public static OkHttpClient createOkHttpClient(boolean debugAble) {

        // newBuilder copies the shared client's settings and interceptors, so the returned client
        // is a new one and is not stored in sOkHttpClient.
        OkHttpClient.Builder builder = getOkHttpClient(debugAble).newBuilder();
        builder.cache(createCache()) // 设置缓存
                .addInterceptor(new CommonParamInterceptor(BusinessSDK.Companion.getContext()))
                .addInterceptor(new CacheControlInterceptor())//缓存控制拦截器
                .addInterceptor(new TokenInterceptor())//token拦截器
                .addInterceptor(new PayInterceptor())//三方支付拦截器
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        if (debugAble) {
            // When the shared client was built in debug mode, its logging interceptor sits at
            // index 0; removing it and appending a new one makes logging run after the other four
            // interceptors.
            if (builder.interceptors().get(0) instanceof LoggingInterceptor) {
                builder.interceptors().remove(0);
            }
            builder.addInterceptor(new LoggingInterceptor());
        }
        return builder.build();
    }




    /**
     * 新okHttpClient
     *
     * @return okHttpClient
     */
    private static OkHttpClient newOkHttpClient(boolean debugAble) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if(debugAble) {
            //日志拦截器
            builder.addInterceptor(new LoggingInterceptor());
        }

        return builder.build();
    }


    public static void resetOkHttpClient() {
        sOkHttpClient = null;
    }

}
