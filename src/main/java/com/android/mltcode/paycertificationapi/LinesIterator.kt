/*
 * Splits a character sequence lazily into lines, treating \n, \r or \r\n as one separator. hasNext
 * scans from position to the next separator and caches the line end and separator length. next
 * returns that cached line and moves position past the separator. Repeated hasNext calls reuse the
 * cached result until next consumes it.
 */
package com.android.mltcode.paycertificationapi

import java.util.NoSuchElementException

class LinesIterator(private val string: CharSequence) : Iterator<String> {

  private var state = NOT_READY

  private var position = 0

  private var lineEnd = 0

  // Length of the line separator after lineEnd; -1 once the last line had no separator.
  private var separatorLength = 0

  override fun hasNext(): Boolean {
    if (state != NOT_READY) {
      return state == READY
    }
    if (separatorLength < 0) {
      state = DONE
      return false
    }
    var separator = -1
    var end = string.length
    for (index in position until string.length) {
      val c = string[index]
      if (c == '\n' || c == '\r') {
        // A "\r\n" pair counts as one separator of length 2.
        separator = if (c == '\r' && index + 1 < string.length && string[index + 1] == '\n') 2 else 1
        end = index
        break
      }
    }
    state = READY
    separatorLength = separator
    lineEnd = end
    return true
  }

  override fun next(): String {
    if (!hasNext()) throw NoSuchElementException()
    state = NOT_READY
    val end = lineEnd
    val start = position
    // For "a\r\nb" the first line ends at 1 with a separator of 2, so position becomes 3. Input
    // "a\n" still yields a final empty line.
    position = separatorLength + end
    return string.subSequence(start, end).toString()
  }

  private companion object {
    const val NOT_READY = 0
    const val READY = 1
    const val DONE = 2
  }
}
