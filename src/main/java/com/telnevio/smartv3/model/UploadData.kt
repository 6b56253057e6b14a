/*
 * Generic wrapper pairing a nullable item list with an identity string.
 */
package com.telnevio.smartv3.model

class UploadData<T> {
    var data : List<T>? = null
    var identity : String = ""
}
