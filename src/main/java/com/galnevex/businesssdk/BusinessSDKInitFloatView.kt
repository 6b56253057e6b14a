/*
 * Supplies the floating player provider as a function object: each call ignores the context and
 * builds a new XMMiniPlayerProvider.
 */
package com.galnevex.businesssdk

import android.content.Context
import com.galnevex.businesssdk.service.FloatingPlayerProvider
import com.galnevex.businesssdk.view.mini.XMMiniPlayerProvider

object BusinessSDKInitFloatView : (Context) -> FloatingPlayerProvider {
    override fun invoke(context: Context): FloatingPlayerProvider = 
        XMMiniPlayerProvider()
}
