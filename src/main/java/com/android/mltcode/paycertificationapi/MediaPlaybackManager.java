/*
 * Connects volume, mute and lifecycle events to the active ad sessions through one lazily created
 * shared instance. A volume callback stores the new level and passes it to the publisher of each
 * active session. A mute callback pauses or resumes the media event tracker. registerReceiver must
 * run before pause or resume, because both call the receiver helper it creates. pause removes this
 * object from ActivityTracker, stops it, pauses media events and finishes the receiver. resume
 * resumes all media events, starts the tracker and resumes the receiver.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.os.Handler;

public class MediaPlaybackManager implements VolumeObserver.VolumeListener, PlaybackListener {
    public static MediaPlaybackManager instance;
    public final SessionStore sessionStore;
    public AdSessionManager pluginRegistry;
    public ReceiverHelper receiverHelper;
    public final CertificationFactory settings;
    /**
     * Stays at 0 until the first onVolumeChanged callback and is then returned by getVolume.
     */
    public float volume = 0.0f;

    @Override
    public void onVolumeChanged(float newVolume) {
        this.volume = newVolume;
        for (AdSession2 session : getPluginRegistry().getActiveSessions()) {
            session.getPublisher().setVolume(newVolume);
        }
    }

    @Override
    public void onMuteChanged(boolean value) {
        if (value) {
            MediaEventTracker.getInstance().pause();
        } else {
            MediaEventTracker.getInstance().resume();
        }
    }

    public MediaPlaybackManager(SessionStore sessionStore, CertificationFactory settings) {
        this.sessionStore = sessionStore;
        this.settings = settings;
    }

    public static MediaPlaybackManager getInstance() {
        if (instance == null) {
            instance = new MediaPlaybackManager(new SessionStore(), new CertificationFactory());
        }
        return instance;
    }

    public float getVolume() {
        return this.volume;
    }

    public void registerReceiver(Context context) {
        this.receiverHelper = this.sessionStore.createReceiverHelper(new Handler(), context, this.settings.create(), this);
    }

    public void pause() {
        ActivityTracker.getInstance().removeListener(this);
        ActivityTracker.getInstance().stop();
        MediaEventTracker.getInstance().pause();
        this.receiverHelper.finish();
    }

    public void resume() {
        MediaEventTracker.getInstance().resumeAll();
        ActivityTracker.getInstance().start();
        this.receiverHelper.resume();
    }

    /**
     * The session manager is fetched on first use and cached, so the volume callbacks and later
     * calls share one reference.
     */
    public final AdSessionManager getPluginRegistry() {
        if (this.pluginRegistry == null) {
            this.pluginRegistry = AdSessionManager.getInstance();
        }
        return this.pluginRegistry;
    }
}
