/*
 * Supplies a factory that ignores the Context and returns a new XMMiniPlayerProvider as the
 * FloatingPlayerProvider.
 */
package com.galnevex.businesssdk

import android.content.Context
import com.galnevex.businesssdk.service.FloatingPlayerProvider
import com.galnevex.businesssdk.view.mini.XMMiniPlayerProvider

private val initFloatView: (Context) -> FloatingPlayerProvider = { _ ->
    XMMiniPlayerProvider()
}
