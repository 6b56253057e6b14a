/*
 * Shows and edits an earphone equalizer over BLE, with a wave view, a horizontal row of seek bars,
 * a mode name and a reset button. The starting value comes from EqInfoCache. initView draws it,
 * then sends a READ to the device. Replies and device-pushed changes arrive through the
 * BleHandleCallback and are converted by toEqInfo, then drawn by updateEqInfo. Every local change
 * (a user-moved bar, a mode picked in the dialog, or a reset) goes through setEqInfo, which sends
 * an UPDATE, writes the cache and redraws. The callback is registered in init and removed in
 * onDestroy.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BooleanIntConverter
import com.android.mltcode.paycertificationapi.EqInfoCache
import com.jieli.jl_rcsp.model.device.EqInfo
import com.telnevio.smartv3.R
import com.telnevio.smartv3.otherdevice.jl.adapter.EqSeekBarAdapter
import com.telnevio.smartv3.otherdevice.jl.ui.EqModeDialog
import com.telnevio.smartv3.otherdevice.jl.view.EqWaveView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings

class SoundEffectsActivity : BaseChargeActivity() {
    private val wvFreq by lazy { findViewById<EqWaveView>(R.id.wv_freq) }
    private val tvEqModeSelectName by lazy { findViewById<TextView>(R.id.tv_eq_mode_select_name) }
    private val btnEqReset by lazy { findViewById<Button>(R.id.btn_eq_reset) }
    private val btnEqMode by lazy { findViewById<Button>(R.id.btn_eq_mode) }

    private var mEqSeekBarAdapter: EqSeekBarAdapter? = null

    /**
     * Copies the first size bytes as signed ints, so a byte of -10 stays -10. size must not exceed
     * bytes.size; here it is always value.size.
     */
    private fun bytes2ints(bytes: ByteArray, size: Int): IntArray {
        val data = IntArray(size)
        for (i in 0 until size) {
            data[i] = bytes[i].toInt()
        }
        return data
    }

    /**
     * Both reads and device-pushed updates replace mEqInfo and redraw. Neither writes to
     * EqInfoCache; only setEqInfo does that.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadEarphoneSoundEffectsSettings(info: BleEarphoneSoundEffectsSettings) {
            mEqInfo = toEqInfo(info)
            updateEqInfo(mEqInfo)
        }

        override fun onEarphoneSoundEffectsSettingsUpdate(info: BleEarphoneSoundEffectsSettings) {
            mEqInfo = toEqInfo(info)
            updateEqInfo(mEqInfo)
        }
    }

    /**
     * Seeded from the cache so the screen shows the last known setting before the device answers.
     */
    private var mEqInfo: EqInfo = EqInfoCache.getCurrentCacheEqInfo()

    private fun requestEqInfo() {
        BleConnector.sendData(BleKey.EARPHONE_SOUND_EFFECTS_SET, BleKeyFlag.READ)
    }

    private fun setEqInfo(eqInfo: EqInfo) {
        BleConnector.sendObject(
            BleKey.EARPHONE_SOUND_EFFECTS_SET,
            BleKeyFlag.UPDATE,
            eqInfo.run {
                BleEarphoneSoundEffectsSettings(
                    mode,
                    BooleanIntConverter.toInt(isDynamic),
                    value,
                    freqs,
                    count
                )
            })
        // Mode 6 keeps the user's own values in the cached presets
        if (eqInfo.mode == 6) {
            EqInfoCache.getEqPresetInfo().let {
                // Stores the values in preset slot 6, so picking mode 6 later brings them back.
                // This needs eqInfos to hold at least seven entries.
                it.eqInfos[6].value = eqInfo.value
                EqInfoCache.saveEqPresetInfo(it)
            }
        }
        EqInfoCache.setCurrentCacheEqInfo(eqInfo)
        updateEqInfo(eqInfo)
    }

    private fun toEqInfo(info: BleEarphoneSoundEffectsSettings): EqInfo {
        return EqInfo().apply {
            mode = info.mMode
            value = info.mValue
            freqs = info.mFreqs
            isDynamic = BooleanIntConverter.toBoolean(info.mDynamic)
        }
    }

    private fun updateEqInfo(info: EqInfo) {
        AppLogger.logger.log("updateEqInfo -> $info")
        mEqInfo = info
        // The mode is used directly as an index into eq_mode_list, so a mode outside that array's
        // range throws.
        tvEqModeSelectName.text = resources.getStringArray(R.array.eq_mode_list)[mEqInfo.mode]
        wvFreq.setData(bytes2ints(mEqInfo.value, mEqInfo.value.size))
        wvFreq.setFreqs(mEqInfo.freqs)
        // Relies on initView having created the adapter before the first call. The adapter gets a
        // copy of info.
        mEqSeekBarAdapter!!.updateSeekBar(info.copy())
        // Reset is only available in mode 6 when some value is not zero
        val customMode = mEqInfo.mode == 6
        // For example, mode 6 with values [0, 0, 0] leaves reset unselected and unclickable.
        val allZero = info.value.all { it.toInt() == 0 }
        btnEqReset.let {
            it.isSelected = customMode && !allZero
            it.isClickable = customMode && !allZero
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun layoutId(): Int {
        return R.layout.activity_sound_effects
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sound_effects)
        findViewById<TextView>(R.id.abh_sub_title).setText(R.string.sound_effects_sub)
        // Every bar change moves its point on the wave. Only changes the user made switch to mode
        // 6 and go through setEqInfo to the device and cache.
        mEqSeekBarAdapter = EqSeekBarAdapter(this, mutableListOf()) { index, info, userTriggered ->
            wvFreq.updateValue(index, info.value[index])
            if (userTriggered) {
                info.mode = 6
                setEqInfo(info)
            }
        }
        findViewById<RecyclerView>(R.id.rv_vsbs).let {
            it.adapter = mEqSeekBarAdapter
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }

        // Draws the cached state first. The device's reply to requestEqInfo then overwrites it
        // through the callback.
        updateEqInfo(mEqInfo)
        requestEqInfo()

        btnEqMode.setOnClickListener(mOnClickListener)
        btnEqReset.setOnClickListener(mOnClickListener)
    }

    private val mOnClickListener = View.OnClickListener {
        when (it) {
            btnEqMode -> {
                EqModeDialog.newInstance { eqInfo ->
                    setEqInfo(eqInfo)
                }.show(supportFragmentManager, EqModeDialog::class.java.canonicalName)
            }

            btnEqReset -> {
                // Uses preset 0 only for its shape, then zeroes every value and marks it mode 6.
                // setEqInfo therefore also writes the zeros into preset slot 6.
                setEqInfo(EqInfoCache.getEqPresetInfo().eqInfos[0].copy().apply {
                    mode = 6
                    value = ByteArray(value.size)
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback so BleConnector stops calling into this destroyed activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
