/*
 * Wraps one app-private SharedPreferences file to store and read long values by key.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {
    public SharedPreferences preferences;

    public SharedPrefsStore(Context context) {
        // Only this app can read the file.
        this.preferences = context.getSharedPreferences("artillery_man_help", Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously and reports whether the write succeeded; the result is boxed
     * from a primitive, so it is never null.
     */
    public Boolean putLongValue(String key, long value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(key, value);
        return Boolean.valueOf(edit.commit());
    }

    /**
     * Returns defaultValue when the key is absent; a non-long value stored under the key makes
     * getLong throw ClassCastException.
     */
    public long getLongValue(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }
}
