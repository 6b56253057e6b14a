package com.android.mltcode.paycertificationapi

/** The callback of a request (ResultCallback) under the names the callers use. */
typealias ResponseHandler<T> = ResultCallback<T>

typealias ResponseCallback<T> = ResultCallback<T>

typealias RequestCallback<T> = ResultCallback<T>

typealias ApiCallback<T> = ResultCallback<T>
