/*
 * Copy action for Kotlin's recursive path copy that copies each entry but skips a source directory
 * whose target directory already exists.
 */
package com.android.mltcode.paycertificationapi

import java.nio.file.LinkOption
import java.nio.file.Path

import kotlin.io.path.CopyActionContext
import kotlin.io.path.CopyActionResult
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.LinkFollowing
import kotlin.io.path.copyTo
import kotlin.io.path.isDirectory

@ExperimentalPathApi
object FileCopyAction : CopyActionContext {
    override fun Path.copyToIgnoringExistingDirectory(target: Path, followLinks: Boolean): CopyActionResult {
        val linkOptions = LinkFollowing.toLinkOptions(followLinks)
        // copyTo is called without REPLACE_EXISTING, so an existing non-directory target makes it
        // throw.
        if (!isDirectory(*linkOptions) || !target.isDirectory(LinkOption.NOFOLLOW_LINKS))
            copyTo(target, *linkOptions)
        // CONTINUE lets the walk go on into a skipped directory's children.
        return CopyActionResult.CONTINUE
    }

}
