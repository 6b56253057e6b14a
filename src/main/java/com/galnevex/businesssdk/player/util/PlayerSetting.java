/*
 * Keeps the global play speed and the play list position in one private preferences file. A single
 * instance is built from the application context by double-checked locking. Getters fall back to
 * defaults when nothing is stored, and setters save in the background with apply.
 */
package com.galnevex.businesssdk.player.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/** The player's settings that outlive the process: the global speed and the position in the play list. */
public final class PlayerSetting {
    private static final String PREFS_NAME = "business_sdk_player_setting";
    private static final String KEY_SPEED = "speed";
    private static final String KEY_PLAYLIST_POSITION = "playlist_position";

    /**
     * Volatile so that a thread passing the unlocked check sees a fully built instance.
     */
    private static volatile PlayerSetting instance;

    private final SharedPreferences preferences;

    private PlayerSetting(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    @NonNull
    public static PlayerSetting getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (PlayerSetting.class) {
                if (instance == null) {
                    // The application context is kept, so no Activity outlives its screen through
                    // this singleton.
                    instance = new PlayerSetting(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public float getSpeed() {
        // 1.0 means normal speed when none was ever saved.
        return preferences.getFloat(KEY_SPEED, 1.0f);
    }

    public void setSpeed(float speed) {
        preferences.edit().putFloat(KEY_SPEED, speed).apply();
    }

    public int getPlaylistPosition() {
        // 0, the first item, when none was ever saved.
        return preferences.getInt(KEY_PLAYLIST_POSITION, 0);
    }

    public void setPlaylistPosition(int position) {
        preferences.edit().putInt(KEY_PLAYLIST_POSITION, position).apply();
    }
}
