package com.telnevio.smartv3.ui.sport

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Counts the steps of the workout the phone records with the phone's step counter: the steps since
 * start, less those taken while paused, go to the callback on each change.
 */
class StepsManager(context: Context, private val callback: StepsCallback) : SensorEventListener {

    interface StepsCallback {
        fun onStepChanged(step: Int)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val counter: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)

    // the counter's value at the start, and the steps counted while paused
    private var base = -1f
    private var pausedSteps = 0f
    private var pausedAt = -1f
    private var last = -1f
    private var paused = false

    fun start() {
        base = -1f
        pausedSteps = 0f
        pausedAt = -1f
        last = -1f
        paused = false
        counter?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun pause() {
        paused = true
        pausedAt = last
    }

    fun resume() {
        if (paused && pausedAt >= 0 && last >= 0) pausedSteps += last - pausedAt
        paused = false
        pausedAt = -1f
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    fun release() {
        stop()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val value = event.values[0]
        if (base < 0) base = value
        last = value
        if (paused) return
        callback.onStepChanged((value - base - pausedSteps).toInt())
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
