package com.android.mltcode.paycertificationapi

import java.nio.file.Path

/** A path with an attached value, its parent node and an iterator over its children. */
class FileNode(val path: Path, val value: Any?, val parent: FileNode?) {
	/**
	 * Null until set; as an Iterator, the children can be walked once.
	 */
	var children: Iterator<FileNode>? = null
}
