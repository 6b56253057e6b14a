package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.valrevia.smable3.entity.BleEcg
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The watch's ECG readings as the samples to store, joined to the last stored sample (see
 * buildSamples).
 */
fun List<BleEcg>.merge(last: Electrocardiogram?): List<Electrocardiogram> = buildSamples(toMutableList(), last)

/** The samples' local time, as the other records store it. */
internal fun createFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
