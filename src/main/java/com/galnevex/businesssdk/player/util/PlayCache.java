/*
 * Keeps the last play list as Gson JSON under one key of a private preferences file. A save
 * replaces the whole stored list; a read gives null when nothing is stored or the JSON cannot be
 * parsed.
 */
package com.galnevex.businesssdk.player.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The last play list, kept so that it can be shown again after a restart. */
public final class PlayCache {
    private static final String PREFS_NAME = "business_sdk_play_cache";
    private static final String KEY_PLAYLIST = "playlist";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PlayCache(@NonNull Context context) {
        // MODE_PRIVATE keeps the file to this app.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    public ArrayList<Playable> getPlayableList() {
        String json = preferences.getString(KEY_PLAYLIST, null);
        if (json == null) {
            // Null here means no list has ever been saved.
            return null;
        }
        try {
            // The TypeToken keeps the element type, so Gson builds Playable items rather than
            // generic maps.
            return gson.fromJson(json, new TypeToken<ArrayList<Playable>>() {}.getType());
        } catch (Exception e) {
            // Corrupt data reads the same as nothing saved, so callers handle one null case.
            Logger.e("PlayCache", "Error parsing cached playlist", e);
            return null;
        }
    }

    public void savePlayableList(@NonNull List<Playable> playables) {
        // apply writes in the background; a read right after still sees the new value through the
        // same preferences object.
        preferences.edit().putString(KEY_PLAYLIST, gson.toJson(playables)).apply();
    }
}
