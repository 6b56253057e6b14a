/*
 * Receives a source path, a target path and a noRecursive flag, and returns a non-null
 * CopyActionResult.
 */
package com.android.mltcode.paycertificationapi;

import java.nio.file.Path;

import kotlin.io.path.CopyActionResult;

@ExperimentalApi
@SinceVersion(version = "1.8")
public interface PathCopyCallback {
    @NeverNull
    CopyActionResult onCopy(@NeverNull Path sourcePath, @NeverNull Path targetPath, boolean noRecursive);
}
