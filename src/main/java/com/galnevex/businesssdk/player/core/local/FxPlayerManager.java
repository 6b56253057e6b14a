/*
 * Runs audio playback for the SDK as one shared player over an in-memory play list. Every move
 * goes through playAt: skipTo, play, next, prev and track completion all end there. playAt saves
 * the play record, releases the old MediaPlayer, tells listeners about the change and asks the
 * interceptor for the item. When the interceptor continues, open prepares a new MediaPlayer
 * asynchronously and starts it unless a listener objects. A one-second tick on the main handler
 * reports progress and lets the progress monitor seek, skip or end a preview. A move past the
 * loaded items asks the playlist loader for a page, and pendingStep replays the move once the page
 * arrives.
 */
package com.galnevex.businesssdk.player.core.local;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnevex.businesssdk.BusinessSDK;
import com.galnevex.businesssdk.player.core.PlayerListener;
import com.galnevex.businesssdk.player.core.PlayerProgressMonitor;
import com.galnevex.businesssdk.player.core.interceptor.GlobalPlayInterceptor;
import com.galnevex.businesssdk.player.core.interceptor.IInterceptor;
import com.galnevex.businesssdk.player.core.interceptor.InterceptorCallback;
import com.galnevex.businesssdk.player.core.interceptor.PlayRecordable;
import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.player.entity.PlaybackMode;
import com.galnevex.businesssdk.player.entity.PlayerExtra;
import com.galnevex.businesssdk.player.entity.PlaylistLoader;
import com.galnevex.businesssdk.player.entity.PlaylistPage;
import com.galnevex.businesssdk.player.playlistloader.BasePlaylistLoader;
import com.galnevex.businesssdk.player.playlistloader.PlaylistTypeConst;
import com.galnevex.businesssdk.player.playlistloader.loader.FreeAlbumPlaylistLoader;
import com.galnevex.businesssdk.player.playlistloader.loader.PayAlbumPlaylistLoader;
import com.galnevex.businesssdk.player.util.PlayCache;
import com.galnevex.businesssdk.player.util.PlayerSetting;
import com.galnevex.businesssdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio player: a play list, the current item, and a MediaPlayer for it. Before an item plays
 * the interceptor fetches its play URL; further pages of the list come from its PlaylistLoader.
 * Call it on the main thread.
 */
public final class FxPlayerManager {
    private static final String TAG = "FxPlayerManager";
    private static final long PROGRESS_INTERVAL_MS = 1000;

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile FxPlayerManager instance;

    /**
     * Always the application context, so the singleton keeps no activity alive.
     */
    private final Context context;
    /**
     * Progress ticks are posted here, so they run on the main thread whatever thread starts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list lets a listener remove itself while an event is being sent, without
     * breaking the loop.
     */
    private final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Playable> playlist = new ArrayList<>();
    private final Random random = new Random();
    /**
     * Decides on each tick whether to seek past a skip range, jump to the next track, or end a
     * preview.
     */
    private final PlayerProgressMonitor progressMonitor;
    /**
     * It fetches an item's play URL or refuses it; the default GlobalPlayInterceptor can be
     * replaced with setInterceptor.
     */
    private IInterceptor interceptor = new GlobalPlayInterceptor();

    @Nullable
    private MediaPlayer mediaPlayer;
    /**
     * True only between onPrepared and release; seek, duration, position, speed and records all
     * check it first, because MediaPlayer rejects those calls before preparation.
     */
    private boolean prepared;
    /**
     * Set only when start has been called, and cleared by pause, error, completion and release.
     */
    private boolean playing;
    /** the item the MediaPlayer was opened for; a late interceptor answer for another item is dropped */
    @Nullable
    private Playable preparingPlayable;
    /**
     * Stays -1 while the list is empty; otherwise it points into playlist.
     */
    private int currentIndex = -1;
    private PlaybackMode playbackMode = PlaybackMode.NORMAL;
    private float speed = 1.0f;
    /**
     * Kept here so it can be applied again to each new MediaPlayer once it is prepared.
     */
    private float volume = 1.0f;
    @Nullable
    private PlayerExtra playerExtra;
    @Nullable
    private BasePlaylistLoader playlistLoader;
    @Nullable
    private PlayRecordable playRecordable;
    /** what to play once the page being loaded has arrived: +1 the item after, -1 the one before */
    private int pendingStep;
    /**
     * Counts progress ticks while playing, so it measures listening time rather than position: a
     * seek does not change it. It is reset when a new item starts.
     */
    private int playedSeconds;

    /**
     * Kept as one Runnable instance so removeCallbacks can cancel exactly the pending tick.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            onProgressTick();
        }
    };

    private FxPlayerManager(Context context) {
        this.context = context;
        this.progressMonitor = new PlayerProgressMonitor(context);
        // The saved global speed is read once here; later changes are saved only through
        // setSpeed(speed, true).
        this.speed = PlayerSetting.getInstance(context).getSpeed();
    }

    @NonNull
    public static FxPlayerManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (FxPlayerManager.class) {
                if (instance == null) {
                    instance = new FxPlayerManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The player of the SDK's context. */
    @NonNull
    public static FxPlayerManager get() {
        FxPlayerManager player = instance;
        // Falls back to the SDK's context when no instance has been created yet.
        return player != null ? player : getInstance(BusinessSDK.Companion.getContext());
    }

    public void setInterceptor(@NonNull IInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setPlayRecordable(@Nullable PlayRecordable playRecordable) {
        this.playRecordable = playRecordable;
    }

    @NonNull
    public PlayerProgressMonitor getProgressMonitor() {
        return progressMonitor;
    }

    public void addListener(@NonNull PlayerListener listener) {
        // Adding the same listener twice is ignored, so it never gets an event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull PlayerListener listener) {
        listeners.remove(listener);
    }

    // ---- the play list

    /** Replaces the play list; nothing plays until skipTo or play. */
    public void setPlaylist(@NonNull List<Playable> playables, @Nullable PlayerExtra extra) {
        // The old item stops first, so its callbacks can no longer act on the new list.
        releaseMediaPlayer();
        playlist.clear();
        playlist.addAll(playables);
        // Selects the first item without playing it; an empty list leaves no current item.
        currentIndex = playlist.isEmpty() ? -1 : 0;
        playerExtra = extra;
        // Clearing this makes a late page from the old loader do nothing, because its callback
        // reads this field.
        pendingStep = 0;
        // Without an extra there is no loader, so a move past either end of the list goes no
        // further.
        playlistLoader = extra != null ? createLoader(extra.getPlaylistPage()) : null;
        new PlayCache(context).savePlayableList(playlist);
    }

    private BasePlaylistLoader createLoader(PlaylistPage page) {
        // Only PAY_ALBUM gets the paying loader; every other type, including an unset 0, gets the
        // free one.
        BasePlaylistLoader loader = page.getPlaylistType() == PlaylistTypeConst.PAY_ALBUM
                ? new PayAlbumPlaylistLoader() : new FreeAlbumPlaylistLoader();
        loader.init(page);
        loader.setCallback(new PlaylistLoader.PageCallback() {
            @Override
            public void onLoadSuccess(int totalCount, List<Playable> playables) {
                // The step is read and cleared before moving, so the move cannot trigger a second
                // load for the same step.
                int step = pendingStep;
                pendingStep = 0;
                if (step != 0) {
                    // moveBy computes the target again from currentIndex, so it reaches a new item
                    // only if the page was added to the list before this callback runs.
                    moveBy(step, false);
                }
            }

            @Override
            public void onLoadFailure(Throwable throwable) {
                Logger.w(TAG, "load page failed: " + throwable.getMessage());
                // A failure ends the list only when a move was waiting on it; a failed background
                // load does nothing else.
                if (pendingStep != 0) {
                    pendingStep = 0;
                    notifyListCompletion();
                }
            }
        });
        return loader;
    }

    /** Adds a loaded page to the head or the tail of the list; the current item stays current. */
    public void addPlaylist(boolean toHead, @NonNull List<Playable> playables) {
        if (toHead) {
            playlist.addAll(0, playables);
            // The current item shifts by the size of the page. For example, index 2 with 10 items
            // added at the head becomes 12, and the same item stays current.
            if (currentIndex >= 0) {
                currentIndex += playables.size();
            }
        } else {
            playlist.addAll(playables);
        }
        // The first items added to an empty list select item 0, as setPlaylist does.
        if (currentIndex < 0 && !playlist.isEmpty()) {
            currentIndex = 0;
        }
        new PlayCache(context).savePlayableList(playlist);
    }

    @NonNull
    public List<Playable> getPlaylist() {
        // Returns a copy, so callers cannot change the list behind currentIndex.
        return new ArrayList<>(playlist);
    }

    public int getPlaylistSize() {
        return playlist.size();
    }

    /** The index of the current item in the play list. */
    public int getCurrentPosition() {
        return currentIndex;
    }

    @Nullable
    public Playable getCurrentPlayable() {
        return currentIndex >= 0 && currentIndex < playlist.size() ? playlist.get(currentIndex) : null;
    }

    /** The item that comes after the current one in the list, or null at its end. */
    @Nullable
    public Playable getNextPlayable() {
        int next = currentIndex + 1;
        // When nothing is current (index -1), next is 0 and the check gives null instead of the
        // first item.
        return next > 0 && next < playlist.size() ? playlist.get(next) : null;
    }

    @Nullable
    public PlaylistPage getCurrentPlaylistPage() {
        return playerExtra != null ? playerExtra.getPlaylistPage() : null;
    }

    @Nullable
    public String getCurrentAlbumTag() {
        return playerExtra != null ? playerExtra.getTag() : null;
    }

    @NonNull
    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public void setPlaybackMode(@NonNull PlaybackMode playbackMode) {
        this.playbackMode = playbackMode;
    }

    // ---- playing

    /** Plays the item at [index] of the list. */
    public void skipTo(int index) {
        if (index < 0 || index >= playlist.size()) {
            Logger.w(TAG, "skipTo out of range: " + index + ", size=" + playlist.size());
            return;
        }
        // An index out of range is only logged; nothing stops and no listener hears about it.
        playAt(index, true);
    }

    /** Plays on: resumes a paused item, or starts the current one. */
    public void play() {
        // Resuming needs a prepared player. Otherwise the current item is opened again from the
        // start through the interceptor.
        if (mediaPlayer != null && prepared) {
            // A listener returning false from onTrackStart keeps a paused item paused.
            if (!playing && notifyTrackStart()) {
                mediaPlayer.start();
                playing = true;
                startProgress();
            }
        } else if (getCurrentPlayable() != null) {
            playAt(currentIndex, true);
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && playing) {
            mediaPlayer.pause();
            playing = false;
            stopProgress();
            // Passes false, unlike stop, completion and track changes, which pass true.
            saveRecord(false);
            for (PlayerListener listener : listeners) {
                listener.onTrackPause();
            }
        }
    }

    public void toggle() {
        if (playing) {
            pause();
        } else {
            play();
        }
    }

    public void stop() {
        // Checked before the release, so onTrackStop goes out only when a player existed.
        boolean wasActive = mediaPlayer != null;
        // The record is saved before the release, because saveRecord needs a prepared player.
        saveRecord(true);
        releaseMediaPlayer();
        if (wasActive) {
            for (PlayerListener listener : listeners) {
                listener.onTrackStop();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The next item of the list; at the end of the list the next page is loaded first. */
    public void next() {
        // Shuffle uses step 0, which moveBy turns into a random index.
        moveBy(playbackMode == PlaybackMode.SHUFFLE ? 0 : 1, true);
    }

    /** The item before in the list; at its start the page before is loaded first. */
    public void prev() {
        moveBy(-1, true);
    }

    private void moveBy(int step, boolean fromUser) {
        if (playlist.isEmpty()) {
            return;
        }
        if (step == 0) {
            // The random pick can land on the current item again. With 5 items it is any index
            // from 0 to 4, and pages are never loaded in shuffle.
            playAt(random.nextInt(playlist.size()), fromUser);
            return;
        }
        int target = currentIndex + step;
        if (target >= 0 && target < playlist.size()) {
            playAt(target, fromUser);
            return;
        }
        BasePlaylistLoader loader = playlistLoader;
        // Only one page load is in flight at a time; other moves past the end are dropped until it
        // settles.
        if (pendingStep != 0) {
            return; // a page is already on its way
        }
        // past the tail the page that its loader adds at the tail is needed, before the head the one it adds at the head
        boolean useMore = loader != null && loader.isLoadMoreInsertListToHead() == (step < 0);
        if (loader != null && (useMore ? loader.hasNextPage() : loader.hasPreviousPage())) {
            pendingStep = step;
            if (useMore) {
                loader.loadNextPage();
            } else {
                loader.loadPreviousPage();
            }
        } else if (!fromUser) {
            notifyListCompletion();
        }
    }

    /** Seeks to [positionMs] in the current item. */
    public void seekTo(int positionMs) {
        if (mediaPlayer != null && prepared) {
            // Ignored before preparation; the position is not kept for later.
            mediaPlayer.seekTo(positionMs);
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // Before preparation only the field changes; the prepared listener applies it later.
        applySpeed();
    }

    /** Sets the speed; [save] also keeps it as the global speed. */
    public void setSpeed(float speed, boolean save) {
        setSpeed(speed);
        if (save) {
            PlayerSetting.getInstance(context).setSpeed(speed);
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            // The same level goes to both channels; a player opened later gets it on prepare.
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** The player plays one level on both channels: the left one is taken. */
    public void setVolume(float left, float right) {
        setVolume(left);
    }

    /** The length of the current item in milliseconds. */
    public int getCurrentPlayDuration() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        }
        Playable playable = getCurrentPlayable();
        // Before preparation it falls back to the item's length in seconds, so 300 gives 300000.
        return playable != null ? playable.getDuration() * 1000 : 0;
    }

    /** The position in the current item in milliseconds. */
    public int getPlayedPositionMs() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Reads the skip settings of [albumId] again, when it is the album playing. */
    public void reloadSkipSettings(@NonNull String albumId) {
        Playable playable = getCurrentPlayable();
        // The current album id, or null when nothing is current, lets the monitor decide whether
        // the reload matters now.
        progressMonitor.reloadSkipSettings(albumId, playable != null ? playable.getAlbumId() : null);
    }

    public void release() {
        stop();
        listeners.clear();
    }

    private void playAt(int index, boolean fromUser) {
        // The old item's record is saved while its player is still prepared, then the player is
        // released.
        saveRecord(true);
        releaseMediaPlayer();
        currentIndex = index;
        final Playable playable = playlist.get(index);
        // The index is saved to the settings at once, before the URL is fetched.
        PlayerSetting.getInstance(context).setPlaylistPosition(index);
        for (PlayerListener listener : listeners) {
            // Listeners hear about the change before the interceptor answers, so they can show the
            // item while it loads.
            listener.onTrackChanged(playable, fromUser);
        }
        // The identity check below means that, after another playAt or a release, an answer for
        // this item is dropped; the callback may come now or later.
        preparingPlayable = playable;
        interceptor.process(playable, new InterceptorCallback() {
            @Override
            public void onContinue(@NonNull Playable result) {
                if (preparingPlayable == playable) {
                    preparingPlayable = null;
                    open(result, fromUser);
                }
            }

            @Override
            public void onInterrupt(int code) {
                if (preparingPlayable == playable) {
                    preparingPlayable = null;
                    Logger.w(TAG, "play interrupted: " + code + ", " + playable);
                    for (PlayerListener listener : listeners) {
                        // The interceptor's code, such as ErrorCode.AUTH_ERROR, is passed as what,
                        // with extra 0.
                        listener.onTrackStreamError(code, 0);
                    }
                }
            }

            @Override
            public void onProcessIng() {
                for (PlayerListener listener : listeners) {
                    // A 0 percent buffering event signals that the URL is being fetched.
                    listener.onTrackBuffering(0);
                }
            }
        });
    }

    private void open(final Playable playable, final boolean fromUser) {
        MediaPlayer player = new MediaPlayer();
        // Stored before preparation, so a later playAt or stop can release a player that is still
        // preparing.
        mediaPlayer = player;
        prepared = false;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setOnPreparedListener(mp -> {
                // Events from a player that has since been replaced or released are ignored.
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                mp.setVolume(volume, volume);
                // Applied once prepared is true, because applySpeed does nothing before that.
                applySpeed();
                // If a listener objects, the player stays prepared but not started, and play() can
                // start it later.
                if (notifyTrackStart()) {
                    mp.start();
                    playing = true;
                    playedSeconds = 0;
                    startProgress();
                    if (playRecordable != null) {
                        playRecordable.onRecordStart(playable, fromUser);
                    }
                }
            });
            player.setOnCompletionListener(mp -> {
                if (mp == mediaPlayer) {
                    onCompletion();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (mp == mediaPlayer) {
                    playing = false;
                    stopProgress();
                    for (PlayerListener listener : listeners) {
                        listener.onTrackStreamError(what, extra);
                    }
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.setOnBufferingUpdateListener((mp, percent) -> {
                for (PlayerListener listener : listeners) {
                    listener.onTrackBuffering(percent);
                }
            });
            // The URL set here comes from the interceptor's result, not from the item in the list.
            player.setDataSource(playable.getUrl());
            player.prepareAsync();
        } catch (Exception e) {
            Logger.e(TAG, "open failed: " + playable, e);
            for (PlayerListener listener : listeners) {
                // Failures while opening reach listeners as a stream error with these framework
                // codes.
                listener.onTrackStreamError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    private boolean notifyTrackStart() {
        boolean start = true;
        for (PlayerListener listener : listeners) {
            // The bitwise &= asks every listener, even after one has said no.
            start &= listener.onTrackStart();
        }
        return start;
    }

    private void onCompletion() {
        playing = false;
        stopProgress();
        // Saved while the finished player is still prepared, before playAt releases it.
        saveRecord(true);
        boolean moveOn = true;
        for (PlayerListener listener : listeners) {
            // Each listener is asked as in notifyTrackStart; one false stops the automatic move.
            moveOn &= listener.onTrackCompletion();
        }
        if (!moveOn) {
            return;
        }
        switch (playbackMode) {
            case SINGLE_REPEAT:
                // The same index is played again through the interceptor, which fetches its URL
                // anew.
                playAt(currentIndex, false);
                break;
            case SHUFFLE:
                moveBy(0, false);
                break;
            case REVERSE:
                moveBy(-1, false);
                break;
            case LIST_COMPLETE:
            // LIST_COMPLETE moves on exactly like NORMAL here; the list ends when moveBy finds no
            // item and no page.
            case NORMAL:
            default:
                moveBy(1, false);
                break;
        }
    }

    private void notifyListCompletion() {
        for (PlayerListener listener : listeners) {
            listener.onListCompletion();
        }
    }

    private void onProgressTick() {
        MediaPlayer player = mediaPlayer;
        Playable playable = getCurrentPlayable();
        // A tick that finds nothing playing returns without reposting itself, which ends the tick
        // loop.
        if (player == null || !prepared || !playing || playable == null) {
            return;
        }
        playedSeconds++;
        int positionSec = player.getCurrentPosition() / 1000;
        int durationMs = player.getDuration();
        // The long multiply keeps large positions from overflowing. For example, 90000 ms of
        // 180000 gives 50 percent, and the position is 90 s.
        int percent = durationMs > 0 ? (int) (player.getCurrentPosition() * 100L / durationMs) : 0;
        for (PlayerListener listener : listeners) {
            listener.onTrackProgress(percent, positionSec);
        }
        boolean limitReached = progressMonitor.monitorProgress(playable, positionSec,
                second -> {
                    // The monitor works in seconds, and seekTo takes milliseconds.
                    seekTo(second * 1000);
                    return kotlin.Unit.INSTANCE;
                },
                () -> {
                    next();
                    return kotlin.Unit.INSTANCE;
                });
        // When the preview limit is reached, the item is paused and the tick loop ends with a
        // PREVIEW_END_EXTRA error.
        if (limitReached) {
            pause();
            for (PlayerListener listener : listeners) {
                listener.onTrackStreamError(0, PlayerProgressMonitor.PREVIEW_END_EXTRA);
            }
            return;
        }
        // Each tick schedules the next one only after the monitor has had its say.
        mainHandler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    private void startProgress() {
        // Any pending tick is removed first, so two loops never run at once.
        mainHandler.removeCallbacks(progressTask);
        mainHandler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    private void stopProgress() {
        mainHandler.removeCallbacks(progressTask);
    }

    private void applySpeed() {
        MediaPlayer player = mediaPlayer;
        if (player == null || !prepared) {
            return;
        }
        try {
            PlaybackParams params = player.getPlaybackParams().setSpeed(speed);
            player.setPlaybackParams(params);
            // Setting playback params can start a paused player, so it is paused again when it
            // should not be playing.
            if (!playing) {
                player.pause();
            }
        } catch (Exception e) {
            // If the speed cannot be set, only a warning is logged; the field keeps the value for
            // the next prepare.
            Logger.w(TAG, "speed not applied: " + e.getMessage());
        }
    }

    private void saveRecord(boolean finished) {
        Playable playable = getCurrentPlayable();
        // Nothing is saved before preparation or for an empty list, so an item that never started
        // leaves no record.
        if (playRecordable != null && playable != null && mediaPlayer != null && prepared) {
            // The first value is the seconds counted while playing; the second is the position in
            // whole seconds.
            playRecordable.onRecordSave(playedSeconds, getPlayedPositionMs() / 1000, finished);
        }
    }

    private void releaseMediaPlayer() {
        stopProgress();
        // A pending interceptor answer for the old item is dropped from now on.
        preparingPlayable = null;
        MediaPlayer player = mediaPlayer;
        // The field is cleared before the release, so any callback from the old player fails its
        // mp == mediaPlayer check.
        mediaPlayer = null;
        prepared = false;
        playing = false;
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                Logger.w(TAG, "release failed: " + e.getMessage());
            }
        }
    }
}
