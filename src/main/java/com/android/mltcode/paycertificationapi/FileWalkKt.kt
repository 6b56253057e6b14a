@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import java.io.File
import kotlin.io.FileTreeWalk
import kotlin.io.FileWalkDirection

/**
 * Gets a sequence for visiting this directory and all its content.
 *
 * @param direction walk direction, top-down or bottom-up.
 */
public fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): FileTreeWalk =
    FileTreeWalk(this, direction)

/**
 * Gets a sequence for visiting this directory and all its content in bottom-up order.
 *
 * @See [walk]
 */
public fun File.walkBottomUp(): FileTreeWalk =
    walk(FileWalkDirection.BOTTOM_UP)

/**
 * Gets a sequence for visiting this directory and all its content in top-down order.
 *
 * @See [walk]
 */
public fun File.walkTopDown(): FileTreeWalk =
    walk(FileWalkDirection.TOP_DOWN)
