/*
 * Wraps an ad session and sends its loaded and impression events, checking the session's state
 * before each call. createSession validates the session and attaches the new wrapper to the
 * session's publisher; start or injectVastProperties then send a loaded event, with or without
 * VAST data, and finish sends an impression once the session is running.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

public final class OmidAdSessionWrapper {
    public final AdSession2 adSession;

    public static OmidAdSessionWrapper createSession(AdSession adSession) {
        // Casting null succeeds in Java, so a null session still reaches checkNotNull on the next
        // line.
        AdSession2 adSession2 = (AdSession2) adSession;
        AdSessionChecks.checkNotNull(adSession, "AdSession is null");
        AdSessionChecks.checkNoEventsAttached(adSession2);
        AdSessionChecks.checkNotFinished(adSession2);
        OmidAdSessionWrapper omidAdSessionWrapper = new OmidAdSessionWrapper(adSession2);
        adSession2.getPublisher().attach(omidAdSessionWrapper);
        return omidAdSessionWrapper;
    }

    public void start() {
        AdSessionChecks.checkStarted(this.adSession);
        AdSessionChecks.checkSessionValid(this.adSession);
        this.adSession.sendLoadedEvent();
    }

    public void finish() {
        AdSessionChecks.checkNotFinished(this.adSession);
        AdSessionChecks.checkSessionValid(this.adSession);
        // A session not yet running is started first; a failure to start is swallowed, and the
        // running check below then skips the impression.
        if (!this.adSession.isRunning()) {
            try {
                this.adSession.start();
            } catch (Exception unused) {
            }
        }
        if (this.adSession.isRunning()) {
            this.adSession.sendImpression2();
        }
    }

    public OmidAdSessionWrapper(AdSession2 adSession2) {
        this.adSession = adSession2;
    }

    public void injectVastProperties(@NonNull VastProperties vastProperties) {
        AdSessionChecks.checkNotNull(vastProperties, "VastProperties is null");
        AdSessionChecks.checkStarted(this.adSession);
        AdSessionChecks.checkSessionValid(this.adSession);
        this.adSession.sendLoadedEventWithData(vastProperties.getData());
    }
}
