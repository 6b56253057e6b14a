package com.android.mltcode.paycertificationapi

import com.google.gson.reflect.TypeToken

/**
 * A Gson TypeToken that keeps the generic HashMap<Int, Int> type available at runtime.
 */
class WatchFaceTypeToken : TypeToken<HashMap<Int, Int>>()
