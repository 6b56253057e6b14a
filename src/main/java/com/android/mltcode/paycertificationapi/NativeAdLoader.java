/*
 * Loads native ads for one placement. The constructor sets up SDK and device state and a request
 * fixed to native media, loadAd starts the fetcher, and the inner listener receives the server
 * response. The listener checks media type, cancellation and response status, then records
 * priority, text, expiry and title on the loader. It then either hands the ad to the caller's
 * callback at once or first downloads its image and icon. The loading flag blocks overlapping
 * requests: loadAd sets it, and each outcome in onAdResponse and onAdFailed clears it, the image
 * path only once onImagesLoaded runs.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.R;
import com.octopus.ad.internal.c;
import com.octopus.ad.internal.l;
import com.octopus.ad.internal.utilities.oIX0oI;

public class NativeAdLoader extends AdRequestTask implements AdLoaderContract, AdEventReceiver {
    public AdRequestParams loader;
    public c adFetcher;
    public AdLoadListener adListener;
    public NativeAdLoadCallback listener;
    /**
     * Both are set from an accepted response; isExpired measures the time elapsed since
     * loadTimeMillis against expiryMillis.
     */
    public long loadTimeMillis, expiryMillis;
    public String adText, adTitle;
    /**
     * loadImage and loadIcon default to false and decide whether onAdResponse downloads images
     * before reporting success.
     */
    public boolean loaded = false, loading = false, loadImage, loadIcon;

    public NativeAdLoader(Context ctx, String placementId, int count) {
        // Shared SDK and device state is initialised with the application context rather than the
        // context passed in.
        SdkContext.init(ctx.getApplicationContext());
        DeviceInfo.init(ctx.getApplicationContext());

        ConfigManager configManager = ConfigManager.getInstance();
        // The request is fixed to native media here; getMediaType and the media-type check in the
        // listener both rely on this.
        loader = new AdRequestParams(ctx, configManager);
        loader.setPlacementId(placementId);
        loader.setAdCount(count);
        loader.setMediaType(l.NATIVE);

        // The fetcher is built with this loader as its argument and configured once; loadAd drives
        // it later.
        adFetcher = new c(this);
        adFetcher.X0o0xo(-1);

        adListener = new AdLoadListener();
    }

    /**
     * Holds whatever notifyError last stored; onAdResponse stores the response priority here, and
     * getPriority returns it.
     */
    public int priority2;

    public int getPriority() {
        return priority2;
    }

    public void notifyError(int error) {
        priority2 = error;
    }

    /**
     * Forwards an error to the held response, reporting it and then finishing the request; nothing
     * happens when no response is held, and any exception is printed rather than rethrown.
     */
    @Override
    public void onAdError(int code, String message, String detail) {
        try {
            AdLoadListener adListener = this.adListener;
            if (adListener != null) {
                NativeAdResponse response = adListener.response;
                if (response != null) {
                    NativeAdResult result = (NativeAdResult) response;
                    result.reportError(code, message, detail);
                    result.finishRequest();
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a status code to the held response; does nothing when none is held, for example after
     * onImagesLoaded has cleared it.
     */
    @Override
    public void onAdStatus(int status) {
        try {
            AdLoadListener adListener = this.adListener;
            if (adListener != null) {
                NativeAdResponse response = adListener.response;
                if (response != null) {
                    ((NativeAdResult) response).updateStatus(status);
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reads and writes the outer loader's callback, flags and request
     * parameters; it keeps the accepted response until images finish or release is called.
     */
    public class AdLoadListener implements AdStateListener, ImageBatchLoader.Listener {
        public NativeAdResponse response;
        public ImageBatchLoader imageLoader;

        @Override
        public void onAdStateChanged(boolean clear) {

        }

        @Override
        public void onAdTimeUpdate(long which) {

        }

        /**
         * Destroys and drops the held response; calling it again, or with no response held, does
         * nothing.
         */
        @Override
        public void release() {
            if (this.response != null) {
                this.response.destroy();
                this.response = null;
            }
        }

        @Override
        public void onAdShown() { }

        @Override
        public void onAdClicked() { }

        @Override
        public void onAdClosed() { }

        @Override
        public void onAdExposed() { }

        /**
         * Reports the code to the caller's callback if one is set and always clears loading, so a
         * new loadAd can start.
         */
        @Override
        public void onAdFailed(int error) {
            if (listener != null) {
                listener.onAdFailed(error);
            }
            loading = false;
        }

        @Override
        public void onAdResponse(AdServerResponse ad) {
            // A response whose media type is not native is rejected with code 80103 before
            // anything else is read.
            if (!ad.getMediaType().equals(l.NATIVE)) {
                onAdFailed(80103);
                return;
            }
            final NativeAdResponse nativeAd = ad.getNativeAdResponse();
            // A null native response ends the load silently: loading is cleared but the callback
            // is never called.
            if (nativeAd != null) {
                this.response = nativeAd;
                final NativeAdResult adView = (NativeAdResult) nativeAd;
                // If the request was cancelled in the meantime, the ad is discarded and no
                // callback fires.
                if (NativeAdLoader.this.loader.isCancelled()) {
                    adView.discard();
                    loading = false;
                    return;
                }
                // Status 1 is handled as a failure: the caller gets 80100, the request is
                // finished, and unless a failure was already reported, AdRequestTask.loadAd is
                // called with the request context, response data and media type.
                if (adView.getStatus() == 1) {
                    onAdFailed(80100);
                    adView.finishRequest();
                    if (!adView.isFailureReported()) {
                        AdRequestTask.loadAd(loader.getRequestContext(), adView.getResponseData(), getMediaType());
                    }
                    return;
                }
                // From here on the response is accepted; this timestamp is what isExpired measures
                // from.
                loaded = true;
                loadTimeMillis = System.currentTimeMillis();
                NativeAdLoader.this.notifyError(ad.getPriority());
                NativeAdLoader.this.setAdText(ad.getAdText());
                // Also writes the static expiry in AdExpiryHolder, so the most recently accepted
                // ad of any loader sets that shared value.
                NativeAdLoader.this.setExpiryMillis(ad.getExpiryMillis());
                NativeAdLoader.this.setAdTitle(nativeAd.Oxx0IOOO());

                adView.onResponseAccepted();
                // With image or icon loading on, success is deferred until onImagesLoaded;
                // otherwise the ad is delivered right away.
                if (loadImage || loadIcon) {
                    imageLoader = new ImageBatchLoader();
                    if (loadImage) {
                        ImageBatchLoader.ImageCallback imageListener = new ImageBatchLoader.ImageCallback() {
                            @Override
                            public void onImageLoaded(Bitmap bitmap) {
                                nativeAd.Oo(bitmap);
                            }

                            @Override
                            public void onFail() {
                                // A failed image download is only logged; the ad itself is not
                                // failed because of it.
                                oIX0oI.oxoX(oIX0oI.XO, "Image downloading logFailed for url " + nativeAd.getImageUrl());
                            }
                        };
                        imageLoader.enqueue(imageListener, nativeAd.getImageUrl());
                    }
                    if (loadIcon) {
                        ImageBatchLoader.ImageCallback iconListener = new ImageBatchLoader.ImageCallback() {
                            @Override
                            public void onImageLoaded(Bitmap bitmap) {
                                nativeAd.setIcon(bitmap);
                            }

                            @Override
                            public void onFail() {
                                oIX0oI.oxoX(oIX0oI.XO, "Image downloading logFailed for url " + nativeAd.getIconUrl());
                            }
                        };
                        imageLoader.enqueue(iconListener, nativeAd.getIconUrl());
                    }
                    // Registered before start, so this listener's onImagesLoaded is what finally
                    // delivers the ad.
                    imageLoader.setListener(this);
                    imageLoader.start();
                } else {
                    if (listener != null) {
                        listener.onAdLoaded(nativeAd);
                    }
                    loading = false;
                }
            } else {
                loading = false;
            }
        }

        @Override
        public void onImagesLoaded() {
            // Delivers the held response, then drops both it and the image loader; after this,
            // release, onAdError and onAdStatus find no response and do nothing.
            if (listener != null) {
                listener.onAdLoaded(response);
            }

            imageLoader = null;
            response = null;

            loading = false;
        }

        @Override
        public void onAdMessage(String a, String b) {

        }
    }

    public void setKeywords(String keywords) {
        this.loader.setKeywords(keywords);
    }

    public void setTestMode(boolean testMode) {
        loader.setTestMode(testMode);
    }

    /**
     * Attempt to load an ad now.  Does nothing if a load is already in progress.
     */
    public boolean loadAd(RequestConfig requestConfig) {
        // Returns false without touching the fetcher while an earlier load is unfinished or the
        // request parameters are not ready.
        if (loading) {
            oIX0oI.oxoX(oIX0oI.ooOOo0oXI, "Still loading last nativead ad , won't load a new ad");
            return false;
        } else {
            if (loader.isReadyToLoad()) {
                // The three fetcher calls run in this order, then loading is set, so further calls
                // return false until the listener clears it.
                adFetcher.oxoX();
                adFetcher.xxIXOIIO();
                adFetcher.Oxx0IOOO();

                loading = true;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Releases only the ad still held by the listener; an ad already delivered through image
     * loading is no longer held.
     */
    public void destroyAd() {
        adListener.release();
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String text) {
        this.adText = text;
    }

    /**
     * Expiry is stored per instance and in a static field shared by all loaders.
     */
    public void setExpiryMillis(long expiry) {
        AdExpiryHolder.expiryMillis = expiry;
        this.expiryMillis = expiry;
    }

    public void setAdTitle(String title) {
        this.adTitle = title;
    }

    public String getAdUnitId() {
        return loader.getAdUnitId();
    }

    @Override
    public l getMediaType() {
        return loader.getMediaType();
    }

    public AdStateListener getAdListener() {
        return adListener;
    }

    public AdRequestParams getNativeAdLoader() {
        return loader;
    }

    /**
     * Returns <code>true</code> when there is an ad ready to be rendered.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns <code>true</code> while less time than the expiry period has passed since the ad loaded.
     */
    public boolean isExpired() {
        // Example: loaded at 1000 ms with expiry 500, a call at 1200 gives 200 < 500 and returns
        // true, while a call at 1600 gives 600 and returns false.
        return System.currentTimeMillis() - this.loadTimeMillis < this.expiryMillis;
    }

    @Override
    public boolean isReady() {
        return loader.isReadyToLoad();
    }

    public void setPlacementId(String placementId) {
        // Logs the new placement through a string resource before handing it to the request
        // parameters.
        oIX0oI.II0xO0(oIX0oI.ooOOo0oXI, oIX0oI.x0xO0oo(R.string.set_placement_id, placementId));
        loader.setPlacementId(placementId);
    }

    public String getPlacementId() {
        oIX0oI.II0xO0(oIX0oI.ooOOo0oXI, oIX0oI.x0xO0oo(R.string.get_placement_id, loader.getPlacementId()));
        return loader.getPlacementId();
    }

    public void setCustomParams(String s) {
        loader.setCustomParams(s);
    }

    /**
     * Supply an ad listener that will be notified when an ad loads or fails.
     * The listener is strongly referenced.
     */
    public void setListener(NativeAdLoadCallback listener) {
        this.listener = listener;
    }

    public void setNativeBrowser(boolean allow) {
        // Alias that delegates to setOpensNativeBrowser, which logs and stores the flag.
        setOpensNativeBrowser(allow);
    }

    public void setOpensNativeBrowser(boolean allow) {
        oIX0oI.II0xO0(oIX0oI.ooOOo0oXI, oIX0oI.oI0IIXIo(R.string.set_opens_native_browser, allow));
        loader.setOpensNativeBrowser(allow);
    }

    /**
     * Returns whether a click opens the native browser.
     */
    public boolean getOpensNativeBrowser() {
        oIX0oI.II0xO0(oIX0oI.ooOOo0oXI, oIX0oI.oI0IIXIo(R.string.get_opens_native_browser, loader.getOpensNativeBrowser()));
        return loader.getOpensNativeBrowser();
    }
}
