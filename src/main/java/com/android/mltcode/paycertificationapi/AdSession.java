/*
 * Defines the ad session API. The static factory runs an activation check and null checks on its
 * two arguments, then builds the AdSession2 implementation. Subclasses supply view registration,
 * start and finish, error reporting, friendly obstructions and impressions.
 */
package com.android.mltcode.paycertificationapi;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.ErrorType;
import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

public abstract class AdSession {
    /**
     * The activation check runs before both null checks, and only after all three does it build an
     * AdSession2 from the parent and context.
     */
    public static AdSession createSession(AdSessionParent adSessionParent, AdSessionContext adSessionContext) {
        SessionChecks.checkActivated();
        SessionChecks.checkNotNull(adSessionParent, "AdSessionConfiguration is null");
        SessionChecks.checkNotNull(adSessionContext, "AdSessionContext is null");
        return new AdSession2(adSessionParent, adSessionContext);
    }

    public abstract void setMediaEvents(MediaEventsSender mediaEventsSender);

    public abstract void registerAdView(View view);

    public abstract void unregisterAdView(View view);

    public abstract void start();

    public abstract void finish();

    public abstract String getAdSessionId();

    public abstract AdSessionStatePublisher getPublisher();

    public abstract void reportError(ErrorType errorType, String str);

    public abstract void addFriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, @Nullable String str);

    public abstract void sendImpression();
}
