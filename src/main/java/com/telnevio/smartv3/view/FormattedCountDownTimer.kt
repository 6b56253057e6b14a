/*
 * Counts down and writes the remaining time into a CountDownView as hours, minutes and seconds.
 */
package com.telnevio.smartv3.view

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class FormattedCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val view: CountDownView
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {

        // Hours are not wrapped, while minutes and seconds take the remainder; 3,725,000 ms shows
        // 01:02:05.
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

        val formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        view.text = formattedTime

    }
    override fun onFinish() {
        // The last tick may not land on zero, so the finish sets the zero text explicitly.
        view.text = "00:00:00"
    }
}
