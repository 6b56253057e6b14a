/*
 * Wraps one named SharedPreferences store, opened in the constructor, with typed get, put, remove
 * and clear calls. Every read falls back to a caller-supplied default, which is false, zero, an
 * empty string or an empty set unless one is given. Each put, remove and clear call opens a fresh
 * editor and applies it on its own, so writes are never batched.
 */
package com.galnevex.businesssdk.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * [SharedPreferences] helper.
 */
class SharedPrefsHelper {

    /**
     * Set once in the constructor; every accessor goes through this instance.
     */
    private val sharedPreferences: SharedPreferences

    /**
     * Create own [SharedPreferences].
     * @param context context for initialize prefs.
     * @param prefsName prefs name.
     * @param mode prefs mode (by default [Context.MODE_PRIVATE]).
     */
    constructor(context: Context, prefsName: String, mode: Int = Context.MODE_PRIVATE) {
        // Within a process Android hands back the same SharedPreferences instance for a given
        // name, so helpers built with the same prefsName read and write the same data.
        sharedPreferences = context.getSharedPreferences(prefsName, mode)
    }

    /**
     * Delete all prefs data asynchronously.
     */
    public fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    public fun commitChanges() {
        sharedPreferences.edit().commit()
    }

    /**
     * Check for prefs contain specified Key.
     *
     * @param key key of prefs entry.
     * @return "true" if prefs contains specified key, "false" otherwise.
     */
    public operator fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    public fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    public fun getFloat(key: String, defaultValue: Float = 0F): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    public fun getInt(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    public fun getLong(key: String, defaultValue: Long = 0L): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    public fun getString(key: String, defaultValue: String = ""): String {
        // The platform getter returns a nullable String, so the elvis fallback keeps this method's
        // return type non-null.
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    public fun getStringSet(key: String, defaultValue: Set<String> = setOf()): Set<String> {
        return sharedPreferences.getStringSet(key, defaultValue) ?: defaultValue
    }

    public fun putBoolean(key: String, value: Boolean) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after a put already sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    public fun putFloat(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    public fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    public fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    public fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    public fun putStringSet(key: String, value: Set<String>) {
        sharedPreferences.edit().putStringSet(key, value).apply()
    }

    public fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
