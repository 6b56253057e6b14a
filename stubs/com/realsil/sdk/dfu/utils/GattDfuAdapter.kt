package com.realsil.sdk.dfu.utils

import android.content.Context

/** Stand-in for Realtek's DFU library: the DFU adapter over GATT (one per process). */
class GattDfuAdapter private constructor(context: Context) : DfuAdapter(context) {
    companion object {
        @Volatile
        private var instance: GattDfuAdapter? = null

        @JvmStatic
        fun getInstance(context: Context): GattDfuAdapter =
            instance ?: synchronized(this) { instance ?: GattDfuAdapter(context).also { instance = it } }
    }
}
