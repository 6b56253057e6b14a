/*
 * Exposes two native actions, openUcPlayer and openUcPayPage, to a JavaScript bridge. handleCall
 * routes a method name and its JSON params to a private handler. The handler either reports an
 * error through the callback, or passes the request to UcActionManager and replies with a map
 * holding success=true. The player path turns the whole params object into a PlayerRequestData
 * through Gson and logs what was parsed before notifying. The pay path only needs a non-empty
 * albumId. Exceptions inside a handler go to BridgeErrorReporter with ErrorCode.INTERNAL_ERROR.
 */
package com.galnevex.businesssdk.webview.bridge;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.fragment.bridge.BridgeErrorHandler;
import com.galnevex.businesssdk.network.bean.album.Album;
import com.galnevex.businesssdk.network.bean.track.Track;
import com.galnevex.businesssdk.service.PlayerRequestData;
import com.galnevex.businesssdk.service.UcActionManager;
import com.galnevex.businesssdk.utils.Logger;
import com.galnevex.businesssdk.webview.IWebView;

import java.util.List;

import org.json.JSONObject;

/**
 * UC Bridge模块实现
 */
public final class UcBridgeModule implements JSBridgeModule {
    @NotNull
    private static final String MODULE_NAME = "UcBridge";

    /**
     * Filled in the static block with the same two names that handleCall compares against, so a
     * new method must be added both there and in the dispatch chain.
     */
    @NotNull
    private static final List<String> SUPPORTED_METHODS;
    @NotNull
    public static final Companion Companion;

    @NotNull
    private static final String TAG = "UcBridgeModule";

    @NotNull
    private final Context context;
    @NotNull
    private final IWebView webView;

    /**
     * One Gson instance, created in the constructor and reused by every parsePlayerData call.
     */
    @NotNull
    private final Gson gson;

    public UcBridgeModule(@NotNull final IWebView webView) {
        super();
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.webView = webView;
        IWebView iWebView = this.webView;
        this.context = iWebView.getContext();
        this.gson = new Gson();
    }

    /**
     * Needs only albumId; any other keys in params are ignored on this path.
     */
    private void handleOpenUcPayPage(JSONObject params, JSBridgeCallback callback) {
        Logger.d(TAG, "openUcPayPage\u88ab\u8c03\u7528: " + params);

        try {
            // 从params中提取albumId
            String albumId = params.optString("albumId", "");

            // optString falls back to "" when the key is absent, so a missing key and
            // {"albumId":""} both end here with code 1004; a numeric value such as {"albumId":123}
            // is turned into the string "123" and passes.
            if (albumId.length() == 0) {
                callback.onError(
                        1004,
                        "albumId\u4e0d\u80fd\u4e3a\u7a7a"
                );
                // Returning here skips the notify, so no pay page is requested for an empty id.
                return;
            }

            // 使用UcActionManager触发UC支付页面打开
            UcActionManager.notifyUcPayRequested(albumId);

            // 返回成功结果
            callback.onSuccess(MapsKt.mapOf(TuplesKt.to("success", Boolean.TRUE)));
        } catch (Exception e) {
            // Exceptions from the notify or the success callback land here and are turned into an
            // INTERNAL_ERROR reply.
            BridgeErrorReporter.reportError(e,
                    BridgeErrorHandler.buildMessage(TAG, "\u6253\u5f00UC\u652f\u4ed8\u9875\u9762\u5931\u8d25", e,
                            "\u6253\u5f00UC\u652f\u4ed8\u9875\u9762\u5931\u8d25: "),
                    callback, ErrorCode.INTERNAL_ERROR);
        }
    }

    /**
     * Parsing happens first, so a params object that Gson cannot map throws into the catch before
     * anything is logged or notified.
     */
    private void handleOpenUcPlayer(JSONObject params, JSBridgeCallback callback) {
        Logger.d(TAG, "openUcPlayer\u88ab\u8c03\u7528: " + params);

        try {
            // 从params中提取数据
            PlayerRequestData data = this.parsePlayerData(params);

            // 输出解析到的数据
            if (data.getAlbum() != null) {
                // Announcer and payInfo are each null-checked inline, so an album that lacks them
                // still logs instead of throwing.
                Album album = data.getAlbum();
                Logger.d(TAG, "Album\u89e3\u6790: albumId=" +
                        album.getAlbumId() + ", title=" +
                        album.getTitle() + ", payType=" +
                        album.getPayType() + ", trackCount=" +
                        album.getTrackCount() + ", announcer=" +
                        (album.getAnnouncer() != null ? album.getAnnouncer().getNickname() : null) +
                        ", payInfo price=" +
                        (album.getPayInfo() != null ? album.getPayInfo().getPrice() : null));
            }

            if (data.getTrack() != null) {
                Track track = data.getTrack();
                Logger.d(TAG, "Track\u89e3\u6790: trackId=" +
                        track.getTrackId() + ", title=" +
                        track.getTitle() + ", duration=" +
                        track.getDuration() + ", isAuthorized=" +
                        track.isAuthorized());
            }

            Logger.d(TAG, "breakSecond=" + data.getBreakSecond());

            // Reached only after parsing succeeded, so UcActionManager always receives a non-null
            // PlayerRequestData.
            UcActionManager.notifyUcPlayerRequest(data);

            callback.onSuccess(MapsKt.mapOf(TuplesKt.to("success", Boolean.TRUE)));
        } catch (Exception e) {
            BridgeErrorReporter.reportError(e,
                    BridgeErrorHandler.buildMessage(TAG, "\u6253\u5f00UC\u64ad\u653e\u5668\u5931\u8d25", e,
                            "\u6253\u5f00UC\u64ad\u653e\u5668\u5931\u8d25: "),
                    callback, ErrorCode.INTERNAL_ERROR);
        }
    }

    /**
     * Turns the JSONObject back into text and lets Gson map its keys onto PlayerRequestData fields
     * by name; keys with no matching field are ignored and missing fields keep their defaults.
     */
    private PlayerRequestData parsePlayerData(JSONObject params) {
        PlayerRequestData result = this.gson.fromJson(params.toString(), PlayerRequestData.class);
        // Turns a null Gson result into an exception, which the caller's catch reports as
        // INTERNAL_ERROR.
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(params.toS\u2026rRequestData::class.java)");
        return result;
    }

    @NotNull
    @Override
    public String getDescription() {
        // Uses the interface's default description; getVersion does the same.
        return JSBridgeModule.DefaultImpls.getDescription(this);
    }

    @NotNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @NotNull
    @Override
    public List<String> getSupportedMethods() {
        return SUPPORTED_METHODS;
    }

    @NotNull
    @Override
    public String getVersion() {
        return JSBridgeModule.DefaultImpls.getVersion(this);
    }

    @Override
    public void handleCall(@NotNull String methodName, @NotNull JSONObject params, @Nullable JSBridgeCallback callback) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(params, "params");
        try {
            // A call without a callback is only logged and dropped, because both handlers reply
            // through the callback and nothing reaches JavaScript.
            if (callback == null) {
                String message = "\u8be5\u63a5\u53e3\u53ea\u652f\u6301\u5f02\u6b65\u8c03\u7528\uff0c\u8bf7\u63d0\u4f9bcallback\u53c2\u6570";
                Logger.e(TAG, message);
                return;
            }

            // Names are matched exactly; any other name, including one with different case, gets
            // code 1004 with the name in the message.
            if (Intrinsics.areEqual(methodName, "openUcPlayer")) {
                this.handleOpenUcPlayer(params, callback);
            } else if (Intrinsics.areEqual(methodName, "openUcPayPage")) {
                this.handleOpenUcPayPage(params, callback);
            } else {
                String message = "\u4e0d\u652f\u6301\u7684\u65b9\u6cd5: " + methodName;
                callback.onError(1004, message);
            }
        } catch (Exception e) {
            // Catches what escapes the dispatch itself, such as a throw from the 1004 onError
            // call, since both handlers catch their own exceptions.
            Logger.e(TAG, "Method call failed: " + methodName, e);
            if (callback != null) {
                BridgeErrorReporter.reportError(e, MessageBuilder.build("\u65b9\u6cd5\u8c03\u7528\u5931\u8d25: "), callback, ErrorCode.INTERNAL_ERROR);
            }
        }
    }

    @Override
    public void initialize() {
        Logger.d(TAG, "UC module initialized");
    }

    @Override
    public void release() {
        Logger.d(TAG, "UC module released");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        List<String> listOf = CollectionsKt.listOf(new String[]{"openUcPlayer", "openUcPayPage"});
        SUPPORTED_METHODS = listOf;
        Companion = new Companion(null);
    }
}
