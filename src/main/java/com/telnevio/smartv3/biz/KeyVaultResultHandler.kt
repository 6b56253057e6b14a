/*
 * Saves a fetched ExternalKeyManager into developer preferences under a name built from the
 * constructor's key. The optional onResult is told whether the request succeeded.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.ExternalKeyManager
import com.telnevio.smartv3.util.toLogString

class KeyVaultResultHandler(private val key: String, private val onResult:  ((Boolean) -> Unit)?) : ResponseHandler<ExternalKeyManager> {

    override fun handleError(error: String) {
        AppLogger.i("getKeyValue error -> $error")
        onResult?.invoke(false)
    }

    override fun handleResponse(keyValue: ExternalKeyManager?) {
        AppLogger.i("getKeyVault -> $keyValue")
        // The receipt time is written onto the object before it is serialized, so the stored JSON
        // carries that timestamp.
        keyValue?.timestamp = System.currentTimeMillis()
        keyValue?.let {
            // Keyed as key, "_", then the class name, e.g.
            // "a_com.telnevio.smartv3.model.ExternalKeyManager".
            SpStore.developerSp.put(key + "_" + ExternalKeyManager::class.java.name, Gson().toJson(it), false)
            AppLogger.i("kv:${it.toLogString()}")
        }
        // This reports true even when keyValue was null and nothing was stored; only handleError
        // reports false.
        onResult?.invoke(true)
    }
}
