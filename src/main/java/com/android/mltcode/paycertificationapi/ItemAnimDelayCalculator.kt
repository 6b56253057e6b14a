/*
 * Staggers item entry animations: calls arriving within resetThreshold ms of the previous one get
 * a delay that grows by step, while a longer gap resets it.
 */
package com.android.mltcode.paycertificationapi

import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapterItem

open class ItemAnimDelayCalculator {

    /**最后一次计算的时间*/
    var lastTime: Long = 0

    /**上一次计算的延时*/
    var delay:Long = 0

    var resetThreshold = 160L//重置延时的时间间隔阈值

    var step = 60L//每个单位的递增值

    /**
     * 计算item的延迟, 单位毫秒
     */
    open fun computeDelay(item: DslAdapterItem): Long {
        // Items with no animation resource get -1.
        if (item.itemAnimateRes == 0) {
            return -1L
        }
        return if (item._itemAnimateDelay != -1L) {
            //已手动指定delay
            item._itemAnimateDelay
        } else {
            val time = System.currentTimeMillis()
            // With defaults, calls at t, t+100 and t+200 ms yield 0, 60 and 120; a call at t+400
            // resets to 0.
            if (time - lastTime > resetThreshold) {
                //间隔时间超出阈值, 重置
                delay = 0
            } else {
                //正在滚动, 不延迟播放动画
                if (item.itemDslAdapter?._recyclerView?.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    delay = 0
                } else {
                    //开始计算
                    delay += step
                }
            }
            lastTime = time
            delay
        }
    }
}
