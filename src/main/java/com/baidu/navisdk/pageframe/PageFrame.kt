/*
 * Ties a page's logic frame and UI frame to the host's lifecycle callbacks. onCreate stores the
 * Activity, creates the logic frame and then builds the UI frame, and onCreateView later creates
 * that UI frame, so onCreate must come first. The other callbacks go to the UI frame before the
 * logic frame, and a frame that is still null is skipped.
 */
package com.baidu.navisdk.pageframe

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.baidu.navisdk.framework.interfaces.LifecycleListener
import com.baidu.navisdk.logicframe.LogicContext
import com.baidu.navisdk.logicframe.LogicFrame
import com.baidu.navisdk.uiframe.ModularUiFrame
import com.baidu.navisdk.uiframe.framework.UiFramework

abstract class PageFrame<U : ModularUiFrame<*>, L : LogicFrame<*>> : LifecycleListener {

    var uiFrame: U? = null
        private set

    var logicFrame: L? = null
        private set

    var activity: Activity? = null
        private set

    override fun onCreate(context: Context?, bundle: Bundle?) {
        // Any context that is not an Activity, null included, makes this cast throw.
        activity = context as Activity
        logicFrame = createLogicFrame()
        // The logic frame is created before createUiFrame runs, so the UI frame is built against a
        // logic frame that already exists.
        logicFrame!!.create()
        uiFrame = createUiFrame()
    }

    override fun onCreateView(activity: Activity?, bundle: Bundle?, view: View?): View? {
        // This throws if onCreate has not run yet, and returning null means no view is supplied.
        uiFrame!!.create()
        return null
    }

    abstract fun createUiFrame(): U

    abstract fun createLogicFrame(): L

    fun getBizContext(): LogicContext? = logicFrame?.getContext() as LogicContext?

    fun getUiFramework(): UiFramework? = uiFrame?.getUiFramework()

    open fun isUiFrameReady(): Boolean = uiFrame?.isReady() ?: false

    override fun onDestroy() {
        uiFrame?.destroy()
        logicFrame?.destroy()
    }

    override fun onPause() {
        uiFrame?.pause()
        logicFrame?.pause()
    }

    override fun onResume() {
        uiFrame?.resume()
        logicFrame?.resume()
    }

    override fun onStart() {
        uiFrame?.start()
        logicFrame?.start()
    }

    override fun onStop() {
        uiFrame?.stop()
        logicFrame?.stop()
    }
}
