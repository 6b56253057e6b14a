/*
 * Builds JavaScript calls to an omidBridge object inside a WebView page and runs them through
 * loadUrl. Each event method passes a method name and arguments to callBridgeMethod. That method
 * writes a "javascript:" URL guarded by a check that window.omidBridge is defined, encodes the
 * arguments with appendArguments, and hands the text to executeJavascript. executeJavascript posts
 * the load to the WebView's handler when it is called from another looper. One shared instance
 * sits in a public static field that getInstance returns.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.mmadbridge.adsession.ErrorType;

import org.json.JSONObject;

/**
 * Java 交互实现
 */
public class OmidBridge {

    /**
     * Created at class initialization; the field is public and not final, so other code can
     * replace what getInstance returns.
     */
    public static OmidBridge instance = new OmidBridge();

    public static final OmidBridge getInstance() {
        return instance;
    }

    /**
     * 设置设备音量值
     */
    public void setDeviceVolume(WebView webView, float value) {
        // The float is boxed to a Float and written with its toString form, e.g. 0.5f gives
        // omidBridge.setDeviceVolume(0.5).
        callBridgeMethod(webView, "setDeviceVolume", value);
    }




    /**
     * 开启当前会话
     */
    public void startSession(
            WebView webView,
            String contextTypeString,
            JSONObject content,
            JSONObject customReferenceData,
            JSONObject impressionOwner) {
        // The context type is quoted unless it starts with "{"; the three JSONObjects are written
        // with their toString output, and any null among them becomes "".
        callBridgeMethod(
                webView,
                "startSession",
                contextTypeString,
                content,
                customReferenceData,
                impressionOwner);
    }


    /**
     * 结束当前会话
     */
    public void finishSession(WebView webView) {
        // With no arguments appendArguments adds nothing, giving omidBridge.finishSession().
        callBridgeMethod(webView, "finishSession");
    }

    /**
     * h5 和java 桥接的
     */
    public boolean loadJavascript(WebView webView, String javascript) {
        // Returns false without loading when either input is missing; true only means loadUrl was
        // called, not that the script ran.
        if (webView == null || TextUtils.isEmpty(javascript)) {
            return false;
        }

        // Unlike executeJavascript, this loads on the calling thread with no handler check.
        webView.loadUrl("javascript: " + javascript);
        return true;
    }

    /**
     * 初始化参数
     */
    public void initSession(WebView webView, JSONObject scriptParameters) {
        callBridgeMethod(webView, "init", scriptParameters);
    }

    public void setLastActivity(WebView webView, @NonNull JSONObject nativeViewLocation) {
        callBridgeMethod(webView, "setLastActivity", nativeViewLocation);
    }

    /**
     * 通知media事件
     */
    public void publishMediaEvent(
            WebView webView, String mediaEventType, JSONObject mediaParameters) {
        // With null parameters the call carries only the event type, rather than an extra ""
        // argument that a null would otherwise produce.
        if (mediaParameters != null) {
            callBridgeMethod(webView, "publishMediaEvent", mediaEventType, mediaParameters);
        } else {
            callBridgeMethod(webView, "publishMediaEvent", mediaEventType);
        }
    }

    /**
     * 设置原生视图层次结构
     */
    public void setNativeViewHierarchy(WebView webView, String nativeViewHierarchy) {
        callBridgeMethod(webView, "setNativeViewHierarchy", nativeViewHierarchy);
    }

    /**
     * 在webview end注入一个等于验证脚本的script标签
     */
    public void injectVerificationScript(WebView webView, String scriptSrc, String injectionId) {
        // Returns without loading when scriptSrc is null or injectionId is null or empty; an empty
        // scriptSrc still goes through.
        if (scriptSrc == null || TextUtils.isEmpty(injectionId)) {
            return;
        }

        // The script defines an injectionId getter that reads data-injection-id from the currently
        // running script, then appends a script tag with the given src and id to the body.
        String script =
                "(function() {"
                        + "this.omidVerificationProperties = this.omidVerificationProperties || {};"
                        + "Object.defineProperty(this.omidVerificationProperties, 'injectionId', {"
                        + "get: function() {"
                        + "var currentScript = document && document.currentScript;"
                        + "return currentScript && currentScript.getAttribute('data-injection-id');"
                        + "}, configurable: true});"
                        + "var script = document.createElement('script');"
                        + "script.setAttribute(\"type\",\"text/javascript\");"
                        + "script.setAttribute(\"src\",\"%SCRIPT_SRC%\");"
                        + "script.setAttribute(\"data-injection-id\",\"%INJECTION_ID%\");"
                        + "document.body.appendChild(script);"
                        + "})();";
        // Each placeholder is replaced literally with the raw argument text.
        script =
                script.replace("%SCRIPT_SRC%", scriptSrc).replace("%INJECTION_ID%", injectionId);
        // The boolean result is ignored, so a null WebView here just means nothing is loaded.
        loadJavascript(webView, script);
    }


    /**
     * Publishes the loaded event together with the given load event activity.
     *
     * @param webView              the webview to be used for OMID.
     */
    public void publishLoadedEvent(WebView webView, @NonNull JSONObject loadEventActivity) {
        callBridgeMethod(webView, "publishLoadedEvent", loadEventActivity);
    }

    /**
     * 将给定参数及其分隔符追加到请求中。
     *
     * @param urlRequest 需要添加javascript参数的构建器。
     * @param args       需要追加的参数
     */
    @VisibleForTesting
    public void appendArguments(StringBuilder urlRequest, Object[] args) {
        // With null or empty args nothing is appended, so the caller's text stays at
        // "omidBridge.name(".
        if (args == null || args.length <= 0) {
            return;
        }

        // Arguments are encoded as follows. A null becomes "". A non-String, such as a Float or
        // JSONObject, is written with its toString form. A String starting with "{" is written as
        // is, and any other String is written as a quoted, escaped string literal. For example, ("a",
        // null, 2) gives "a","",2.
        for (Object arg : args) {
            if (arg == null) {
                urlRequest.append('"');
                urlRequest.append('"');
            } else if (!(arg instanceof String)) {
                urlRequest.append(arg);
            } else {
                String argAsString = arg.toString();
                if (argAsString.startsWith("{")) {
                    urlRequest.append(argAsString);
                } else {
                    urlRequest.append(JSONObject.quote(argAsString));
                }
            }
            urlRequest.append(",");
        }
        // Drops the comma after the last argument; the early return guarantees at least one comma
        // was written.
        urlRequest.setLength(urlRequest.length() - 1);
    }

    /**
     * 通知验证供应商h5当前曝光的时间
     *
     * @param webView   the webview to be used for OMID.
     */
    public void publishImpressionEvent(WebView webView) {
        callBridgeMethod(webView, "publishImpressionEvent");
    }

    /**
     * 通知验证供应商错误事件
     */
    public void sendError(WebView webView, ErrorType type, String errorMessage) {
        // type must not be null, since toString is called on it before the bridge call is built.
        callBridgeMethod(webView, "error", type.toString(), errorMessage);
    }

    public void setState(WebView webView, String state) {
        callBridgeMethod(webView, "setState", state);
    }

    public void publishLoadedEventOnly(WebView webView) {
        // Sends publishLoadedEvent with no arguments, unlike publishLoadedEvent, which passes the
        // activity object.
        callBridgeMethod(webView, "publishLoadedEvent");
    }


    @VisibleForTesting
    public void executeJavascript(WebView webView, final StringBuilder urlRequest) {
        // The text is captured once before any posting, so later edits to the builder do not
        // change the posted load.
        final String javascriptUrl = urlRequest.toString();
        final Handler webViewHandler = webView.getHandler();

        // Posts only when a handler exists and the current looper differs from it; with no
        // handler, or already on its looper, the load runs right away.
        if (webViewHandler != null && Looper.myLooper() != webViewHandler.getLooper()) {
            webViewHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(javascriptUrl);
                        }
                    });
        } else {
            webView.loadUrl(javascriptUrl);
        }
    }

    /**
     * 构建要执行webView.loadUrl的javascript方法
     */
    @VisibleForTesting
    public void callBridgeMethod(final WebView webView, String bridgeMethodName, Object... args) {
        if (webView != null) {
            StringBuilder urlRequest = new StringBuilder(128);
            // For example setState with "on" yields javascript:
            // if(window.omidBridge!==undefined){omidBridge.setState("on")}.
            urlRequest
                    .append("javascript: if(window.omidBridge!==undefined){omidBridge.")
                    .append(bridgeMethodName)
                    .append("(");

            appendArguments(urlRequest, args);

            urlRequest.append(")}");
            executeJavascript(webView, urlRequest);
        } else {
            // A null WebView is only logged; nothing is thrown and no script runs.
            Logger5.log("The WebView is null for " + bridgeMethodName);
        }
    }
}
