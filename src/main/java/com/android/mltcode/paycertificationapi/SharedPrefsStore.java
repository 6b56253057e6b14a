package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {
    public SharedPreferences preferences;

    public SharedPrefsStore(Context context) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        this.preferences = context.getSharedPreferences("artillery_man_help", 0);
    }

    public Boolean putLongValue(String str, long j) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(str, j);
        // commit() writes synchronously; false means the write failed.
        return Boolean.valueOf(edit.commit());
    }

    public long getLongValue(String str, long j) {
        return this.preferences.getLong(str, j);
    }
}
