/*
 * Builds an ad request for one slot from device, user and app details, posts it over HTTP on a
 * background thread and hands the parsed reply back to a listener. The caller first passes the
 * listener to startRequest, which keeps only a soft reference to it, checks whether a request may
 * be made and cancels the task if not. Execution then runs requestAd off the main thread, and the
 * result reaches handleResult or, after cancellation, reportCancelled. requestAd stores the slot
 * and the reply's code in fields that handleResult reads afterwards. RequestConfig carries options
 * into the second constructor, and loadAd starts a boosted load for a slot id, which handleResult
 * uses as a fallback.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.octopus.ad.R;
import com.octopus.ad.internal.l;
import com.octopus.ad.internal.utilities.DeviceInfo;
import com.octopus.ad.internal.utilities.oIX0oI;
import com.octopus.ad.internal.view.BannerAdViewImpl;
import com.octopus.ad.internal.view.InterstitialAdViewImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The generic arguments mean execute takes no parameters, reports no progress and yields an
 * AdFetchResult, or null when there is no listener or slot.
 */
public class AdRequestTask extends AsyncTask<Void, Void, AdFetchResult> {
    /**
     * One shared instance that requestAd returns for a non-200 status and for every caught
     * exception; it is built once and never replaced.
     */
    public static final AdFetchResult emptyResult = new AdFetchResult(true);
    public static final String emulatorKey = StringTransformer.transform("emulator");
    public final Set<String> keywords;
    public final Bundle extras;
    public final Set<String> categories;

    /**
     * Set by requestAd from the listener's request info and read later by handleResult on the 204
     * path; it stays null until requestAd has run.
     */
    public AdRequestInfo slot;
    public boolean boosted;
    public String sourceTag;
    /**
     * Holds the code carried inside the parsed reply body, not the HTTP status; requestAd sets it
     * only after a 200 response, and handleResult compares it with "204".
     */
    public String responseCode;
    public Date expirationDate;
    /**
     * Chosen in requestAd: the slot's group placement id on the "OctopusGroup" platform, otherwise
     * its plain placement id; it is sent in the request and passed into the result.
     */
    public String adPlacementId;
    public int priority;
    /**
     * Soft, so the listener can be collected under memory pressure. startRequest must set it
     * before the task runs, because requestAd, handleResult and notifyError call get on it
     * directly.
     */
    public SoftReference<AdRequestListener> listenerRef;
    /**
     * Copied from RequestConfig.preloadFlag: -1 when setPreloadFlag was never called, 1 for true,
     * 0 for false.
     */
    public int maxCount;
    public boolean preloadEnabled;
    public String adSourceId;

    /**
     * Leaves extras null and both option sets empty and mutable; the scalar fields keep Java
     * defaults (priority 0, dates and ids null).
     */
    public AdRequestTask() {
        this.keywords = new HashSet<String>();
        this.extras = null;
        this.categories = new HashSet();
    }

    /**
     * Copies the config's options. keywords and categories become read-only views over the
     * config's own sets, so later adds to the config still show here, while extras shares the same
     * Bundle object.
     */
    public AdRequestTask(AdRequestTask.RequestConfig config) {
        this.expirationDate = AdRequestTask.RequestConfig.getDate(config);
        this.adSourceId = AdRequestTask.RequestConfig.getChannelId(config);
        this.priority = AdRequestTask.RequestConfig.getPriority(config);
        this.keywords = Collections.unmodifiableSet(AdRequestTask.RequestConfig.getKeywords(config));
        this.extras = AdRequestTask.RequestConfig.getExtras(config);
        this.categories = Collections.unmodifiableSet(AdRequestTask.RequestConfig.getCategories(config));
        this.boosted = RequestConfig.isBoosted(config);
        this.sourceTag = RequestConfig.getSourceId(config);
        this.maxCount = RequestConfig.getMaxCount(config);
        this.preloadEnabled = RequestConfig.isDirectMode(config);
    }

    @Override
    public AdFetchResult doInBackground(Void... params) {
        return this.requestAd(params);
    }

    @Override
    public void onPostExecute(AdFetchResult adNetworkResponse) {
        this.handleResult(adNetworkResponse);
    }

    /**
     * Runs on the main thread in place of onPostExecute once cancel has been called, for example
     * by startRequest, and receives whatever doInBackground returned.
     */
    @TargetApi(11)
    @Override
    public void onCancelled(AdFetchResult adNetworkResponse) {
        this.reportCancelled(adNetworkResponse);
    }

    /**
     * Starts a boosted load with default request options for the given slot and ad type. An empty
     * or null slot id does nothing, and a type with no case falls to default and is ignored. The
     * created view or loader is held only in a local variable.
     */
    public static void loadAd(Context context, String slotId, l type) {
        if (!TextUtils.isEmpty(slotId)) {
            AdRequestTask.RequestConfig requestConfig = (new AdRequest.Builder()).withDefaults().buildConfig();
            BannerAdViewImpl banner;
            InterstitialAdViewImpl interstitialAd;
            NativeAdLoader nativeAd;
            switch (type) {
                case BANNER:
                    banner = new BannerAdViewImpl(context);
                    banner.setAdSlotId(slotId);
                    banner.setIsBoost(true);
                    banner.oXIO0o0XI(requestConfig);
                    banner.OoO(true);
                    break;
                case INTERSTITIAL:
                    interstitialAd = new InterstitialAdViewImpl(context, false, false);
                    interstitialAd.setAdSlotId(slotId);
                    interstitialAd.setIsBoost(true);
                    interstitialAd.oXIO0o0XI(requestConfig);
                    interstitialAd.OoO(true);
                    break;
                case REWARDVIDEO:
                    // Same as the interstitial case except that the first boolean passed to the
                    // constructor is true.
                    interstitialAd = new InterstitialAdViewImpl(context, true, false);
                    interstitialAd.setAdSlotId(slotId);
                    interstitialAd.setIsBoost(true);
                    interstitialAd.oXIO0o0XI(requestConfig);
                    interstitialAd.OoO(true);
                    break;
                case SPLASH:
                    // Splash uses a banner built around a fresh FrameLayout container with a null
                    // third argument.
                    banner = new BannerAdViewImpl(context, new FrameLayout(context), null);
                    banner.setAdSlotId(slotId);
                    banner.setIsBoost(true);
                    banner.oXIO0o0XI(requestConfig);
                    banner.OoO(true);
                    break;
                case NATIVE:
                    // Native loads go through NativeAdLoader with a count argument of 1, using
                    // applyConfig and load in place of the view methods.
                    nativeAd = new NativeAdLoader(context, slotId, 1);
                    nativeAd.setIsBoost(true);
                    nativeAd.applyConfig(requestConfig);
                    nativeAd.load(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks cases in order: a null result (no listener or slot) gives error 80100; a reply code
     * of "204" starts a fallback load of the slot id carried in the result and still reports
     * 80100; a failed result gives 80003; otherwise the listener, if it still exists, receives the
     * result.
     */
    public void handleResult(AdFetchResult resultWrapper) {
        if (resultWrapper == null) {
            oIX0oI.ooXIXxIX(oIX0oI.XO, oIX0oI.xxIXOIIO(R.string.no_response));
            this.notifyError(80100);
        } else if ("204".equals(this.responseCode)) {
            // No ad for this slot: start a boosted load of the fallback slot instead
            loadAd(this.slot.getContext(), resultWrapper.getFallbackSlotId(), this.slot.getAdType());
            this.notifyError(80100);
        } else if (resultWrapper.isFailed()) {
            // isFailed is asked only after the null and 204 checks, so a failed result whose reply
            // code is 204 still takes the fallback path.
            this.notifyError(80003);
        } else {
            // The soft reference may have been cleared by now, in which case the successful result
            // is dropped without any callback.
            AdRequestListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onReceived(resultWrapper);
            }
        }
    }

    public void reportCancelled(AdFetchResult result) {
        super.onCancelled(result);
        oIX0oI.oo0xXOI0I(oIX0oI.XO, oIX0oI.xxIXOIIO(R.string.cancel_request));
    }

    /**
     * Headers and the fixed length must be set before getOutputStream, because opening the stream
     * starts the request and later header changes are rejected by HttpURLConnection.
     */
    public final void writeRequest(HttpURLConnection connection, byte[] requestBytes) throws IOException {
        connection.setRequestProperty("User-Agent", SdkConfig.getInstance().getUserAgent());
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        String cookies = CookieHelper.getCookie();
        // The Cookie header is added only when CookieHelper returns a non-empty string.
        if (!TextUtils.isEmpty(cookies)) {
            connection.setRequestProperty("Cookie", cookies);
        }

        connection.setRequestProperty("Connect-Length", Integer.toString(requestBytes.length));
        // The declared count must match the bytes written; a zero-length array, as when encryption
        // yields nothing, sends an empty body.
        connection.setFixedLengthStreamingMode(requestBytes.length);
        OutputStream os = connection.getOutputStream();
        os.write(requestBytes);
        os.flush();
        os.close();
    }

    /**
     * Prepares but does not connect: a POST with input and output enabled, caching off and the
     * SDK's connect and read timeouts.
     */
    public final HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(SdkConfig.CONNECT_TIMEOUT);
        connection.setReadTimeout(SdkConfig.READ_TIMEOUT);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        return connection;
    }

    /**
     * Only 200 counts as success; any other code, such as 201 or 204, is logged and makes
     * requestAd return emptyResult.
     */
    public final boolean isSuccessStatus(int status) {
        if (status != 200) {
            oIX0oI.IIXOooo(oIX0oI.XO, oIX0oI.oO(R.string.http_bad_status, status));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs on the worker thread. Returns null if the listener or slot is missing; otherwise
     * assembles the request from device, user and app data plus one or more impressions, encodes
     * it, posts it and parses the reply into an AdFetchResult. Every caught failure returns
     * emptyResult, and the stream and connection are closed on every path once opened.
     */
    public AdFetchResult requestAd(Void... params) {
        String requestData = "";
        AdRequestListener listener = this.listenerRef.get();
        if (listener != null) {
            this.slot = listener.getRequestInfo();
            if (this.slot != null) {
                byte[] requestBytes;
                try {
                    boolean preload = false;
                    // Prefetch slots switch the request type to REQ_WIFI_PRELOAD and change how
                    // impressions are built below.
                    if (this.slot.getAdType() == l.PREFETCH) {
                        preload = true;
                    }

                    SdkConfig config = SdkConfig.getInstance();
                    DeviceInfo clientInfo = DeviceInfo.oxoX();
                    com.octopus.ad.model.I0Io.II0xO0 device = (new com.octopus.ad.model.I0Io.II0xO0.oIX0oI()).I0Io(clientInfo.oIX0oI_4).oO(DeviceInfo.OxxIIOOXO).x0xO0oo(DeviceInfo.IIXOooo).XO(DeviceIdUtils.getPrimaryId(config.getContext())).Oo(DeviceIdUtils.getSecondaryId(config.getContext())).Oxx0xo(DeviceTokenUtils.getPrimaryToken(config.getContext())).oI0IIXIo(DeviceTokenUtils.getSecondaryToken(config.getContext())).OxxIIOOXO(clientInfo.oOoXoXO).IIXOooo(clientInfo.ooOOo0oXI).Oxx0IOOO("").II0XooXoX(clientInfo.oxoX).II0xO0(com.octopus.ad.model.e.e_2.PLATFORM_ANDROID).oIX0oI(clientInfo.X0o0xo).xxIXOIIO(clientInfo.XO).xoIox(clientInfo.Oxx0IOOO).OOXIXo(clientInfo.II0XooXoX).oOoXoXO(clientInfo.xxIXOIIO).ooOOo0oXI(clientInfo.xoIox).x0XOIxOo(clientInfo.OOXIXo).IXxxXO(clientInfo.I0Io).xoXoI(clientInfo.x0XOIxOo).o00(clientInfo.oO).oxoX(clientInfo.x0xO0oo).OxI(DeviceInfo.xoXoI).O0xOxO(DeviceInfo.o00).X0IIOO(clientInfo.Oo).X0o0xo();
                    UserProfile clientMetadata = UserProfile.getInstance();
                    com.octopus.ad.model.I0Io.oxoX user = (new com.octopus.ad.model.I0Io.oxoX.oIX0oI()).II0xO0(clientMetadata.userId).oIX0oI(clientMetadata.userTags).I0Io();
                    // The app id starts as the configured default and is replaced by the group app
                    // id on "OctopusGroup", or by the partner app id elsewhere, only when that
                    // override is non-empty; an empty partner id, for example, keeps getAppId().
                    String requestedPlacementId = config.getAppId();
                    String id;
                    if ("OctopusGroup".equals(this.slot.getPlatform())) {
                        id = config.getGroupAppId();
                        if (!TextUtils.isEmpty(id)) {
                            requestedPlacementId = id;
                        }
                    } else {
                        id = config.getPartnerAppId();
                        if (!TextUtils.isEmpty(id)) {
                            requestedPlacementId = id;
                        }
                    }

                    if ("OctopusGroup".equals(this.slot.getPlatform())) {
                        this.adPlacementId = this.slot.getGroupPlacementId();
                    } else {
                        this.adPlacementId = this.slot.getPlacementId();
                    }

                    // Collects version, package, source, session id, request type, the current
                    // time in milliseconds, both ids, device, user and app metadata; impressions
                    // are added next and Oxx0IOOO produces the finished request.
                    com.octopus.ad.model.oIX0oI.I0Io.oIX0oI_2 builder = (new com.octopus.ad.model.oIX0oI.I0Io.oIX0oI_2()).XO("1.5.9.16").xoIox(AppInfoUtils.getAppPackageName(this.slot.getContext())).X0o0xo(com.octopus.ad.model.e.i.SRC_APP).x0XOIxOo(SessionStore.getSessionId(SdkConfig.getInstance().appContext)).oxoX(preload ? com.octopus.ad.model.e.g.REQ_WIFI_PRELOAD : com.octopus.ad.model.e.g.REQ_AD).oIX0oI(System.currentTimeMillis()).oOoXoXO(requestedPlacementId).ooOOo0oXI(adPlacementId).II0xO0(device).I0Io(user).x0XOIxOo(AppInfoUtils.getAppName(this.slot.getContext())).oO(AppInfoUtils.getAppVersionName(this.slot.getContext())).x0xO0oo(AppInfoUtils.getAppVersionCode(this.slot.getContext())).xxIXOIIO(AppInfoUtils.getInstallTime(this.slot.getContext())).OOXIXo(AppInfoUtils.getUpdateTime(this.slot.getContext()));
                    String channel;
                    com.octopus.ad.model.oIX0oI.II0xO0 location;
                    if (preload) {
                        // Prefetch requests one impression per configured preload slot
                        for (String adSourceId : SdkConfig.getInstance().getPreloadSlotIds()) {
                            // Blank ids are skipped, so an empty or all-blank preload list yields
                            // a request with no impressions; each kept id is paired with the
                            // slot's placement id.
                            if (!TextHelper.isBlank(adSourceId)) {
                                channel = this.slot.getPlacementId();
                                location = (new com.octopus.ad.model.oIX0oI.II0xO0.oIX0oI_2()).oIX0oI(adSourceId).oxoX(channel).II0xO0();
                                builder.II0XooXoX(location);
                            }
                        }
                    } else {
                        // A normal request carries exactly one impression: the slot id, its
                        // placement id and the slot's extra data.
                        String adSourceId = this.slot.getSlotId();
                        channel = this.slot.getPlacementId();
                        com.octopus.ad.model.oIX0oI.II0xO0 impressions = (new com.octopus.ad.model.oIX0oI.II0xO0.oIX0oI_2()).oIX0oI(adSourceId).oxoX(channel).I0Io(this.slot.getSlotExtra()).II0xO0();
                        builder.II0XooXoX(impressions);
                    }

                    com.octopus.ad.model.oIX0oI.I0Io ad = builder.Oxx0IOOO();
                    // The body is encrypted unless the "encrypt" preference is explicitly false
                    Boolean isEncrypted = (Boolean) PreferenceUtils.get(SdkConfig.getInstance().appContext, "encrypt", Boolean.TRUE);
                    // Plain text is sent only when the stored preference is exactly false; a
                    // missing entry defaults to true and a null is treated as encrypted.
                    if (isEncrypted != null && !isEncrypted) {
                        requestBytes = ad.toString().getBytes();
                    } else {
                        String encryptString = RequestCipher.encrypt(CipherKeyProvider.getKey(), ad.toString());
                        // If encryption returns null, requestData stays the empty string, so an
                        // empty body is logged and posted.
                        if (encryptString != null) {
                            requestData = encryptString;
                        }

                        Log.i("requestData:", requestData);
                        requestBytes = requestData.getBytes();
                    }
                    SdkLogger.debug("octopus", "sdkRequest:" + ad);
                    // The endpoint comes from the slot's endpoint key; for any platform other than
                    // "OctopusGroup" the suffix "&v=1" is appended as-is.
                    String baseUrl = config.getRequestBaseUrl(this.slot.getEndpointKey());
                    if (!"OctopusGroup".equals(this.slot.getPlatform())) {
                        baseUrl = baseUrl + "&v=1";
                    }

                    SdkLogger.debug("octopus", "getRequestBaseUrl:" + baseUrl);
                    oIX0oI.xxX(ad.toString());
                    oIX0oI.IIXOooo(oIX0oI.X0o0xo, oIX0oI.x0xO0oo(R.string.fetch_url, oIX0oI.Oxx0IOOO()));
                    URL url = new URL(baseUrl);
                    HttpURLConnection connection = this.openConnection(url);
                    try {
                        this.writeRequest(connection, requestBytes);
                        connection.connect();
                        // The HTTP status decides success; the code inside the reply is read only
                        // after a 200.
                        int responseCode = connection.getResponseCode();
                        if (!this.isSuccessStatus(responseCode)) {
                            return emptyResult;
                        } else {
                            // A declared length of zero is only logged; parsing still goes ahead,
                            // and any exception it throws is handled by the catch blocks below.
                            if (connection.getContentLength() == 0) {
                                oIX0oI.oxoX(oIX0oI.XO, oIX0oI.xxIXOIIO(R.string.response_blank));
                            }

                            InputStream inputStream = connection.getInputStream();
                            try {
                                com.octopus.ad.model.II0xO0.Oxx0xo adResponse = com.octopus.ad.model.II0xO0.Oxx0xo.II0xO0(inputStream);
                                // Kept in a field so handleResult, which runs later on the main
                                // thread, can check for the "204" code.
                                this.responseCode = adResponse.ooOOo0oXI();
                                return new AdFetchResult(adResponse, connection.getHeaderFields(), this.slot.getAdType(), this.adPlacementId);
                            } finally {
                                inputStream.close();
                            }
                        }
                    } finally {
                        // Disconnect runs on every path after the connection is opened, including
                        // the returns inside the try.
                        connection.disconnect();
                    }
                } catch (MalformedURLException urlException) {
                    oIX0oI.oxoX(oIX0oI.X0o0xo, oIX0oI.xxIXOIIO(R.string.http_url_malformed));
                    return emptyResult;
                } catch (IOException ioException) {
                    oIX0oI.oxoX(oIX0oI.X0o0xo, oIX0oI.xxIXOIIO(R.string.http_io));
                    return emptyResult;
                } catch (SecurityException securityException) {
                    oIX0oI.oxoX(oIX0oI.X0o0xo, oIX0oI.xxIXOIIO(R.string.permissions_internet));
                    return emptyResult;
                } catch (IllegalArgumentException illegalArgumentException) {
                    oIX0oI.oxoX(oIX0oI.X0o0xo, oIX0oI.xxIXOIIO(R.string.http_unknown));
                    return emptyResult;
                } catch (Exception e) {
                    e.printStackTrace();
                    oIX0oI.oxoX(oIX0oI.X0o0xo, Log.getStackTraceString(e));
                    oIX0oI.oxoX(oIX0oI.X0o0xo, oIX0oI.xxIXOIIO(R.string.unknown_exception));
                    return emptyResult;
                }
            } else {
                // A null return reaches handleResult, which reports error 80100; the same holds
                // when the listener has been collected.
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Reports the code to the listener if it is still reachable, then calls oIX0oI.oIX0oI()
     * whether or not a listener got it.
     */
    private void notifyError(int errorCode) {
        AdRequestListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onFailed(errorCode);
        }

        oIX0oI.oIX0oI();
    }

    /**
     * Must run before execute. Stores the listener softly, initializes SDK and session state from
     * the application context, then asks RequestValidator whether a request is allowed. A refusal
     * gives 80001 and a missing slot or context gives 80002; both cancel the task, so its result
     * later goes to onCancelled, not handleResult.
     */
    public void startRequest(AdRequestListener adLoadListener) {
        this.listenerRef = new SoftReference(adLoadListener);
        AdRequestInfo adSource = adLoadListener.getRequestInfo();
        if (adSource != null && adSource.getContext() != null) {
            SdkInitializer.init(adSource.getContext().getApplicationContext());
            SessionStore.init(adSource.getContext().getApplicationContext());
            RequestValidator trackManager = RequestValidator.getInstance(adSource.getContext().getApplicationContext());
            if (!trackManager.canRequest(adSource.getContext())) {
                this.notifyError(80001);
                this.cancel(true);
            }
        } else {
            this.notifyError(80002);
            this.cancel(true);
        }

    }

    /**
     * Mutable holder of request options that the AdRequestTask constructor reads through the
     * static accessors below.
     */
    public static final class RequestConfig {
        public final HashSet<String> keywords = new HashSet();
        public final HashSet<String> categories = new HashSet();

        public final Bundle extras = new Bundle();
        public String channelId;
        /**
         * -1 marks an unset priority until setPriority is called.
         */
        public int priority = -1;
        public Date date;
        public boolean directMode;
        public boolean boosted = false;
        /**
         * Three states: -1 until setPreloadFlag is called, then 1 for true or 0 for false; the
         * task copies it into maxCount.
         */
        public int preloadFlag = -1;
        public String sourceId;

        public RequestConfig() {
        }

        public Date getDate() {
            return this.date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public void setChannelId(String adSourceId) {
            this.channelId = adSourceId;
        }

        public int getPriority() {
            return this.priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void addKeyword(String keyword) {
            this.keywords.add(keyword);
        }

        public Set<String> getKeywords() {
            return this.keywords;
        }

        public void addCategory(String category) {
            this.categories.add(category);
        }

        /**
         * Stores the bundle under the class's fully qualified name, replacing any earlier bundle
         * for that class; getBundleFor returns null for a class never stored.
         */
        public void putBundleFor(Class<? extends Object> clazz, Bundle extras) {
            this.extras.putBundle(clazz.getName(), extras);
        }

        public Bundle getBundleFor(Class<? extends Object> clazz) {
            return this.extras.getBundle(clazz.getName());
        }

        public void setDirectMode(boolean directMode) {
            this.directMode = directMode;
        }

        public void setPreloadFlag(boolean preloadFlag) {
            this.preloadFlag = preloadFlag ? 1 : 0;
        }

        public void setSourceId(String sourceTag) {
            this.sourceId = sourceTag;
        }

        /**
         * These static accessors return the live objects rather than copies, so changes made
         * through them affect this config.
         */
        public static Bundle getExtras(AdRequestTask.RequestConfig config) {
            return config.extras;
        }

        public static HashSet<String> getCategories(AdRequestTask.RequestConfig config) {
            return config.categories;
        }

        public static Date getDate(AdRequestTask.RequestConfig config) {
            return config.date;
        }

        public static String getChannelId(AdRequestTask.RequestConfig config) {
            return config.channelId;
        }

        public static int getPriority(AdRequestTask.RequestConfig config) {
            return config.priority;
        }

        public static HashSet<String> getKeywords(AdRequestTask.RequestConfig config) {
            return config.keywords;
        }

        public static int getMaxCount(AdRequestTask.RequestConfig config) {
            return config.preloadFlag;
        }

        public static boolean isBoosted(AdRequestTask.RequestConfig config) {
            return config.boosted;
        }

        public static String getSourceId(AdRequestTask.RequestConfig config) {
            return config.sourceId;
        }

        public static boolean isDirectMode(AdRequestTask.RequestConfig config) {
            return config.directMode;
        }
    }
}
