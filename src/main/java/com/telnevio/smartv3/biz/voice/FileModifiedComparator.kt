/*
 * Orders files by last-modified time, oldest first; files that don't exist report 0 and sort
 * first.
 */
package com.telnevio.smartv3.biz.voice

import java.io.File
import java.util.Comparator

class FileModifiedComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return o1.lastModified().compareTo(o2.lastModified())
    }
}
