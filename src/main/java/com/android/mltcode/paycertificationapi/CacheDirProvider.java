/*
 * Declares one method that supplies a cache directory, marked as never null.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

import java.io.File;

public interface CacheDirProvider {
    @NonNull
    File getCacheDir();
}
