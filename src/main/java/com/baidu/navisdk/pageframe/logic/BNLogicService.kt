/*
 * Base logic service whose lifecycle overrides only log the callback's name at error level on the
 * F_BASE channel. Subclasses that override a callback keep that trace only if they call super.
 */
package com.baidu.navisdk.pageframe.logic

import com.baidu.navisdk.logicframe.LogicContext
import com.baidu.navisdk.logicframe.LogicService
import com.baidu.navisdk.util.common.NavLog

abstract class BNLogicService<C : LogicContext>(context: C) : LogicService<C>(context) {
    override fun onCreate() {
        val log = NavLog.F_BASE
        // The isEnabled check skips the log call entirely when this channel is switched off.
        if (log.isEnabled()) {
            log.e(tag, "onCreate")
        }
    }

    override fun onDestroy() {
        val log = NavLog.F_BASE
        if (log.isEnabled()) {
            log.e(tag, "onDestroy")
        }
    }

    override fun onPause() {
        val log = NavLog.F_BASE
        if (log.isEnabled()) {
            log.e(tag, "onPause")
        }
    }

    override fun onResume() {
        val log = NavLog.F_BASE
        if (log.isEnabled()) {
            log.e(tag, "onResume")
        }
    }

    override fun onStart() {
        val log = NavLog.F_BASE
        if (log.isEnabled()) {
            log.e(tag, "onStart")
        }
    }

    override fun onStop() {
        val log = NavLog.F_BASE
        if (log.isEnabled()) {
            log.e(tag, "onStop")
        }
    }
}
