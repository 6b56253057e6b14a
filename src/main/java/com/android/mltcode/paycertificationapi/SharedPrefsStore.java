package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {
    public SharedPreferences preferences;

    public SharedPrefsStore(Context context) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        this.preferences = context.getSharedPreferences("artillery_man_help", 0);
    }

    public Boolean putLongValue(String key, long value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(key, value);
        // commit() writes synchronously; false means the write failed.
        return Boolean.valueOf(edit.commit());
    }

    public long getLongValue(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }
}
