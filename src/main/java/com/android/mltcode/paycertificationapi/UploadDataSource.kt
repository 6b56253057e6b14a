package com.android.mltcode.paycertificationapi

/**
 * Rows waiting for upload: getList gives the next batch, update stores the batch once sent.
 */
interface UploadDataSource<T> {
    fun getList(): List<T>

    fun update(data: ArrayList<T>)
}
