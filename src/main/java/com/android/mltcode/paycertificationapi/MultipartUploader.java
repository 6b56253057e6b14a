/*
 * Builds a multipart form request from string parameters and name-to-file pairs, then sends it
 * asynchronously through OkHttp. Callers set url, an optional tag, params and files, then call
 * buildRequestBody, which stores the finished body in requestBody, and only after that call
 * upload. upload wraps that body with an upload progress listener and enqueues the call with a
 * response callback, and both receive the same responseHandler. The client and handler are read
 * from tanxc_try.tanxc_do() when each instance is created.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.alimm.tanx.core.net.okhttp.tanxc_for;
import com.alimm.tanx.core.net.okhttp.tanxc_try;
import com.alimm.tanx.core.utils.LogUtils;

import java.io.File;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 描述: 通用的Multipart请求构造器实现，可以用来上传文件
 */
public final class MultipartUploader {


    public final OkHttpClient client = tanxc_try.tanxc_do().tanxc_do;

    public final Handler handler = tanxc_try.tanxc_do().tanxc_for;

    public String tag;

    public String url;

    public Map params;

    public Pair[] files;

    public MultipartBody requestBody;


    /**
     * 添加文件的方法
     * @param builder MultipartBody.Builder
     */
    public final void addFiles(MultipartBody.Builder builder){
        // A null array adds no file parts, and null pairs inside it are skipped one at a time.
        if(files == null){
            return;
        }
        for(int i = 0; i < files.length; i++){
            Pair<String, File> fileParam = files[i];
            if (fileParam == null) {
                continue;
            }
            String paramName = fileParam.first;
            File file = fileParam.second;
            file.getName();
            // Each file is sent under its own file name with a generic binary media type.
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart(paramName, file.getName(), fileBody);
        }
    }

    public final void upload(final tanxc_for responseHandler) {
        LogUtils.i("OkHttp ", "上传图片");
        LogUtils.i("OkHttp ", "请求开始");
        // The runner is posted to the handler before the request is built or enqueued.
        handler.post(new CallbackRunner(responseHandler));
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        if (!TextUtils.isEmpty(tag)) {
            reqBuilder.tag(tag);
        }
        LogUtils.i("OkHttp ", "请求接口 ==> " + url);
        if (params != null){
            LogUtils.i("OkHttp ", "请求参数 ==> " + params.toString());
        }
        // requestBody must already be set by buildRequestBody, because it is wrapped together with
        // a listener bound to this uploader and responseHandler.
        reqBuilder.post(new ProgressRequestBody(requestBody, new UploadProgressListener(this, responseHandler)));
        Request request = reqBuilder.build();
        Call call = client.newCall(request);
        // 异步执行
        call.enqueue(new ResponseCallback(this, responseHandler));
    }

    /**
     * 构造请求参数
     *
     * @return
     */
    public final MultipartUploader buildRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // With null or empty params the form holds only file parts.
        if(params == null){
            addFiles(builder);
        }else{
            if (!params.isEmpty()) {
                // Each value is cast to String, so a value of another type throws
                // ClassCastException. Fields are appended in the map's iteration order.
                for (String str : (Set<String>) params.keySet()) {
                    // 追加表单信息
                    builder.addFormDataPart(str, (String) params.get(str));
                }
            }
            addFiles(builder);
        }

        // 生成表单
        requestBody = builder.build();
        // Returns this so that upload can be chained right after building.
        return this;
    }
}
