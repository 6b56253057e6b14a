package com.android.mltcode.paycertificationapi;

/**
 * Implementers must supply all seven callbacks; none has a default body.
 */
public interface AdEventListener {
    /**
     * An ad failed to load.
     *
     * @param code the error code
     */
    void onAdFailedToLoad(int code);

    /**
     * Called when an ad is clicked by the user.
     */
    void onAdClicked();

    void onAdTick(long timeRemaining);

    /**
     * Called when an ad is shown to the user.
     */
    void onAdShown();

    /**
     * Called when an ad is dismissed.
     */
    void onAdClosed();

    /**
     * Called when an ad is loaded.
     */
    void onAdLoaded();

    void onAdCacheLoaded();
}
