/*
 * Runs one ad session through its lifecycle: the constructor picks a publisher by context type and
 * adds the session to the shared AdSessionRegistry, start() pushes volume and app state once, the
 * loaded and impression events may each be sent once, and finish() clears the ad view and
 * obstructions, removes the session from the registry and drops the publisher. Friendly
 * obstructions are kept in a list with at most one entry per view, compared by identity.
 * Registering an ad view also clears that same view from every other registered session, so only
 * one session holds a given view.
 */
package com.android.mltcode.paycertificationapi;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.AdSessionContextType;
import com.iab.omid.library.mmadbridge.adsession.ErrorType;
import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AdSession2 extends BaseAdSession {
    /**
     * One or more ASCII letters, digits or spaces; "Close button" matches, "close-button" fails on
     * the hyphen.
     */
    public static final Pattern REASON_PATTERN = Pattern.compile("^[a-zA-Z0-9 ]+$");
    public final AdSessionEnvironment adSessionContext;
    public ViewReference adView;
    public final String adSessionId;
    public final List<FriendlyObstruction> friendlyObstructions;
    /**
     * Set only after a loaded event reaches the publisher; checkLoadedNotSent then rejects a
     * second send.
     */
    public boolean loaded;
    public MediaEventsSender mediaEvents;
    public final AdSessionParent context;
    public boolean impressed;
    /**
     * Becomes null in finish(), so getPublisher() returns null afterwards.
     */
    public AdSessionStatePublisher publisher;
    public boolean started;
    public boolean finished;

    /**
     * 建立session
     * 1.生成一个uuid作为adSessionId
     * 2.按context类型(HTML/JAVASCRIPT或其他)创建publisher
     * 3.把session注册到session列表
     */
    public AdSession2(AdSessionParent context, AdSessionEnvironment adSessionContext) {
        // The list is created first, so every later call can use it without a null check.
        this.friendlyObstructions = new ArrayList<>();
        this.started = false;
        this.finished = false;
        this.context = context;
        this.adSessionContext = adSessionContext;
        this.adSessionId = UUID.randomUUID().toString();
        // Starting with a wrapper around null keeps adView itself non-null, so getAdView() and
        // finish() can call it before any view is registered.
        setAdView(null);

        // HTML and JAVASCRIPT contexts get a publisher built on the web view; every other context
        // type gets one built from resources and script content.
        if (adSessionContext.getContextType() == AdSessionContextType.HTML || adSessionContext.getContextType() == AdSessionContextType.JAVASCRIPT) {
            //js
            this.publisher = new WebViewSessionPublisher(adSessionContext.getWebView());
        } else {
            this.publisher = new NativeSessionPublisher(adSessionContext.getResources(), adSessionContext.getScriptContent());
        }

        // OxI runs before the session is added to the registry, and X0o0xo receives the parent
        // only after the session is listed.
        this.publisher.OxI();
        AdSessionRegistry.getInstance().addSession(this);
        this.publisher.X0o0xo(context);
    }

    /**
     * 用新的弱引用保存adView
     *
     * @param view
     */
    public final void setAdView(View view) {
        this.adView = new ViewReference(view);
    }

    /**
     * Shared by add and remove so that both reject a null view with IllegalArgumentException.
     */
    public static void checkObstructionView(View view) {
        if(view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
    }

    @Override
    public void reportError(ErrorType errorType, String description) {
        // Unlike the view and obstruction methods, which ignore calls after finish, this one
        // throws.
        if(this.finished) {
            throw new IllegalStateException("AdSession is finished");
        } else {
            ArgumentChecks.checkNotNull(errorType, "Error type is null");
            ArgumentChecks.checkStringNotNull(description, "Message is null");
            this.getPublisher().xxIXOIIO(errorType, description);
        }
    }

    /**
     * 只执行一次: 标记为已开始, 并把音量和当前状态推送给publisher
     */
    @Override
    public void start() {
        // Later calls do nothing, so the registry and publisher see the start only once.
        if(!this.started) {
            this.started = true;
            AdSessionRegistry.getInstance().onSessionStarted(this);
            float volume = MediaPlaybackManager.getInstance().getVolume();
            this.publisher.II0xO0(volume);
            this.publisher.ooOOo0oXI(AppStateTracker.getInstance().getState());
            this.publisher.Oxx0IOOO(this, this.adSessionContext);
        }
    }

    @Override
    public void registerAdView(View view) {
        // After finish this returns without checking the argument, so even a null view is ignored.
        if(!this.finished) {
            ArgumentChecks.checkNotNull(view, "AdView is null");
            // Comparison is by identity; registering the view already held skips the publisher
            // call and the cross-session clearing.
            if(this.getAdView() != view) {
                this.setAdView(view);
                this.getPublisher().oIX0oI();
                this.clearOtherSessionsWithView(view);
            }
        }
    }

    /**
     * 校验obstruction和detailedReason后, 把尚未登记的obstruction加入列表
     */
    @Override
    public void addFriendlyObstruction(View obstruction, FriendlyObstructionPurpose purpose, @Nullable String detailedReason) {
        if(!this.finished) {
            checkObstructionView(obstruction);
            this.validateReason(detailedReason);
            // A view that is already listed is ignored, so its first purpose and reason are kept.
            if(this.findObstruction(obstruction) == null) {
                this.friendlyObstructions.add(new FriendlyObstruction(obstruction, purpose, detailedReason));
            }

        }
    }

    @Override
    public void removeFriendlyObstruction(View obstruction) {
        if(!this.finished) {
            checkObstructionView(obstruction);
            FriendlyObstruction component = this.findObstruction(obstruction);
            // A view that was never added is ignored without error.
            if(component != null) {
                this.friendlyObstructions.remove(component);
            }

        }
    }

    @Override
    public void finish() {
        if(!this.finished) {
            //清除adView引用
            this.adView.clear();

            // Must run while finished is still false, because removeAllFriendlyObstructions
            // returns early once the session is finished.
            this.removeAllFriendlyObstructions();

            this.finished = true;
            // Both publisher calls happen before the field is nulled; the registry removal falls
            // between them.
            this.getPublisher().OxxIIOOXO();
            AdSessionRegistry.getInstance().removeSession(this);
            this.getPublisher().x0xO0oo();
            this.publisher = null;
            this.mediaEvents = null;
        }
    }

    public final void validateReason(String reason) {
        if(reason != null) {
            // Length is checked first, so a 51-character reason fails on length even if every
            // character is allowed.
            if(reason.length() > 50) {
                throw new IllegalArgumentException("FriendlyObstruction has detailed reason over 50 characters in length");
            }

            if(!REASON_PATTERN.matcher(reason).matches()) {
                throw new IllegalArgumentException("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space");
            }
        }

    }

    public void sendLoadedEventWithData(@NonNull JSONObject data) {
        this.checkLoadedNotSent();
        this.getPublisher().x0XOIxOo(data);
        // The flag is set only after the publisher call returns, so a throwing call leaves the
        // event still sendable.
        this.loaded = true;
    }

    public void sendLoadedEvent() {
        this.checkLoadedNotSent();
        this.getPublisher().o00();
        this.loaded = true;
    }

    @Override
    public void setMediaEvents(MediaEventsSender mediaEvents) {
        // Passing null turns off sendFriendlyViews, because hasMediaEvents() then returns false.
        this.mediaEvents = mediaEvents;
    }

    public boolean hasMediaEvents() {
        return this.mediaEvents != null;
    }

    public final void checkLoadedNotSent() {
        if(this.loaded) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
    }

    public boolean isContextValid() {
        return this.context.isValid();
    }

    public boolean isContextReady() {
        return this.context.isReady();
    }

    @Override
    public String getAdSessionId() {
        return this.adSessionId;
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public AdSessionStatePublisher getPublisher() {
        return this.publisher;
    }

    public boolean isRunning() {
        return this.started && !this.finished;
    }

    public View getAdView() {
        // Returns whatever the wrapper yields; this is null before any registerAdView() call and
        // after the view is cleared.
        return this.adView.get();
    }

    public List<FriendlyObstruction> getFriendlyObstructions() {
        // Returns the live internal list, so changes made by a caller change this session's
        // obstructions.
        return this.friendlyObstructions;
    }

    public final FriendlyObstruction findObstruction(View obstruction) {
        Iterator<FriendlyObstruction> iterator = this.friendlyObstructions.iterator();

        FriendlyObstruction friendlyObstruction;
        // Linear scan comparing each stored view by identity; it returns the first match, or null
        // when the list is exhausted.
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            friendlyObstruction = iterator.next();
        } while(friendlyObstruction.getViewReference().get() != obstruction);

        return friendlyObstruction;
    }

    /**
     * 把其他session中引用同一View的弱引用清理掉
     *
     * @param view
     */
    public final void clearOtherSessionsWithView(View view) {
        Collection<AdSession2> existingSessions = AdSessionRegistry.getInstance().getSessions();
        // A null or empty registry collection means there is nothing to clear; for example, if
        // sessions A and B both hold view V and A registers V, B's reference is cleared and
        // B.getAdView() then returns null.
        if(existingSessions != null && !existingSessions.isEmpty()) {
            Iterator<AdSession2> iterator = existingSessions.iterator();

            while(iterator.hasNext()) {
                AdSession2 session = iterator.next();
                // The current session is skipped so that it keeps the view it has just registered.
                if(session != this && session.getAdView() == view) {
                    session.adView.clear();
                }
            }

        }
    }

    /**
     * 有mediaEvents时, 把仍存在的View连同adSessionId交给mediaEvents
     *
     * @param friendlyViews
     */
    public void sendFriendlyViews(List<ViewReference> friendlyViews) {
        if(this.hasMediaEvents()) {
            List<View> nativeviews = new ArrayList<View>();
            for(ViewReference viewRef : friendlyViews) {
                View view = viewRef.get();
                // Views whose reference yields null are dropped; an empty list is still passed to
                // onViewsDetected.
                if(view != null) {
                    nativeviews.add(view);
                }
            }
            this.mediaEvents.onViewsDetected(adSessionId,nativeviews);
        }
    }

    @Override
    public void removeAllFriendlyObstructions() {
        // Obstructions are left as they are once the session is finished; finish() itself clears
        // them just before setting the flag.
        if(this.finished) {
            return;
        }

        friendlyObstructions.clear();
    }

    public void sendImpression() {
        checkImpressionNotSent();
        this.getPublisher().IIXOooo();
        // As with loaded, the flag is set only after the publisher call succeeds.
        impressed = true;
    }

    public final void checkImpressionNotSent() {
        if(impressed) {
            throw new IllegalStateException("Impression event can only be sent once");
        }
    }
}
