package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.jieli.jl_rcsp.model.device.EqInfo
import com.jieli.jl_rcsp.model.device.EqPresetInfo

/**
 * The earphones' equaliser as last set or read (current) and the presets of the modes of
 * eq_mode_list (the mode is the preset's index; mode 6 holds the user's own values), kept in the
 * device store.
 */
object EqInfoCache {
    private const val CURRENT = "EQ_INFO_CURRENT"
    private const val PRESETS = "EQ_PRESET_INFO"

    private val FREQS = intArrayOf(31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000)

    // Normal, Rock, Pop, Classical, Jazz, Country, Custom
    private val GAINS = arrayOf(
        intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
        intArrayOf(4, 3, 2, 0, -1, -1, 0, 2, 3, 4),
        intArrayOf(-1, 0, 2, 3, 4, 3, 2, 0, -1, -1),
        intArrayOf(4, 3, 2, 1, 0, 0, 0, 1, 2, 3),
        intArrayOf(3, 2, 1, 2, -1, -1, 0, 1, 2, 3),
        intArrayOf(2, 1, 0, 0, -1, 0, 1, 2, 2, 2),
        intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    )

    fun getEqPresetInfo(): EqPresetInfo =
        SpStore.deviceSp.getString(PRESETS).takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, EqPresetInfo::class.java) }
            ?: EqPresetInfo(GAINS.mapIndexed { mode, gains -> EqInfo(mode, ByteArray(gains.size) { gains[it].toByte() }, FREQS.copyOf()) })

    fun saveEqPresetInfo(info: EqPresetInfo) {
        SpStore.deviceSp.put(PRESETS, Gson().toJson(info))
    }

    fun getCurrentCacheEqInfo(): EqInfo =
        SpStore.deviceSp.getString(CURRENT).takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, EqInfo::class.java) }
            ?: getEqPresetInfo().eqInfos[0].copy()

    fun setCurrentCacheEqInfo(info: EqInfo) {
        SpStore.deviceSp.put(CURRENT, Gson().toJson(info))
    }
}
