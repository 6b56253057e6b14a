/*
 * Caches the outcome of a firmware version check in the developer store, keyed by the
 * FirmwareVersion class name, and then forwards it to a ResultCallback. On error the cache entry
 * is removed before the listener is told, so an earlier check's version is not left behind.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.FirmwareVersion

/**
 * 版本更新检查的处理逻辑
 */
class FirmwareVersionHandler(
    private val listener: ResultCallback<FirmwareVersion>
) : ResponseHandler<FirmwareVersion> {

    override fun handleError(error: String) {
        Logger2.log("checkFirmwareVersion handleError: $error")
        SpStore.getDeveloperSp().remove(FirmwareVersion::class.java.name)
        listener.handleError(error)
    }

    /**
     * A null result is still written, as the JSON text "null", and is passed on to the listener as
     * null.
     */
    override fun handleResponse(result: FirmwareVersion?) {
        Logger2.log("checkFirmwareVersion handleResponse: $result")
        // The result is cached before the listener runs, so handleResponse can already read it from the
        // store.
        SpStore.getDeveloperSp().put(
            FirmwareVersion::class.java.name, Gson().toJson(
                result
            )
        )
        listener.handleResponse(result)
    }
}
