/*
 * Shows a running countdown as its text. startCountDown cancels any earlier timer and starts a
 * FormattedCountDownTimer that writes into this view, so only one timer updates it at a time.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import skin.support.widget.SkinCompatTextView

class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatTextView(context, attrs, defStyleAttr) {

    private var countDownTimer: CountDownTimer? = null

    private var totalTime: Long = 0
    private var interval: Long = 1000

    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The interval defaults to one second, which is the rate at which the text refreshes.
     */
    fun startCountDown(totalTime: Long, interval: Long = 1000L) {
        cancelCountDown()
        this.totalTime = totalTime
        this.interval = interval
        countDownTimer = FormattedCountDownTimer(totalTime, interval, this).apply {
            start()
        }
    }

}
