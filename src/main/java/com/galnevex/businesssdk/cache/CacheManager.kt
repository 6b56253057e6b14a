/*
 * Keeps the SDK's recently played track list as Gson JSON in a private preferences file, with an
 * in-memory map in front of it. getInstance lazily creates one shared instance, and creating it
 * clears every stored entry when the saved cache version does not match. Reads check memory first,
 * then parse the stored JSON and cache the result; writes update both stores.
 */
package com.galnevex.businesssdk.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.utils.Logger
import java.util.concurrent.ConcurrentHashMap

class CacheManager private constructor(context: Context) {
    
    private val preferences: SharedPreferences = context.getSharedPreferences("business_sdk_cache", Context.MODE_PRIVATE)
    private val gson: Gson = Gson()
    private val memoryCache = ConcurrentHashMap<String, Any>()
    
    init {
        checkAndClearExpiredCache()
    }
    
    // Wipes all cached data when the stored cache version differs from the current one
    private fun checkAndClearExpiredCache() {
        // On a fresh install the saved value defaults to 0, so the clear runs once then too.
        val currentVersion = 1 
        val savedVersion = preferences.getInt("cache_version", 0)
        
        if (savedVersion != currentVersion) { 
            clearAllCache()
            preferences.edit().putInt("cache_version", currentVersion).apply()
        }
    }

    fun getRecentTracks(): List<Playable> {
        // An empty cached list fails this check, so the stored JSON is parsed again.
        memoryCache["recent_tracks"]?.let { cache ->
            if (cache is List<*> && cache.isNotEmpty() && cache[0] is Playable) {
                return cache as List<Playable>
            }
        }
        
        val json = preferences.getString("recent_tracks", null) ?: return emptyList()
        
        return try {
            val type = object : TypeToken<List<Playable>>() {}.type
            val tracks: List<Playable> = gson.fromJson(json, type)
            memoryCache["recent_tracks"] = tracks
            tracks
        } catch (e: Exception) {
            Logger.e("CacheManager", "Error parsing recent tracks: ${e.message}")
            emptyList()
        }
    }

    fun addRecentTrack(track: Playable) {
        val tracks = getRecentTracks().toMutableList()
        
        // A track with the same id moves to the front instead of being duplicated: adding B to [A,
        // B, C] gives [B, A, C].
        tracks.removeIf { it.id == track.id }
        
        tracks.add(0, track)
        
        // Keep at most 50 recent tracks
        while (tracks.size > 50) {
            // Entries are dropped from the end, so the oldest ones go first.
            tracks.removeAt(tracks.size - 1)
        }
        
        val json = gson.toJson(tracks)
        preferences.edit().putString("recent_tracks", json).apply()
        
        memoryCache["recent_tracks"] = tracks
    }

    fun clearAudioCache() {
        preferences.edit()
            .remove("recent_tracks")
            .remove("favorite_tracks")
            .apply()
        
        memoryCache.remove("recent_tracks") 
        memoryCache.remove("favorite_tracks")
    }

    fun clearAllCache() {
        // This also removes cache_version, so a later version check reads 0 and clears once more.
        preferences.edit().clear().apply()
        memoryCache.clear()
    }

    companion object {
        @Volatile
        private var instance: CacheManager? = null
        
        fun getInstance(context: Context): CacheManager {
            // The inner null check stops two threads from both constructing an instance, and only
            // the application context is kept.
            return instance ?: synchronized(this) {
                instance ?: CacheManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
