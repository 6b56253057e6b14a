/*
 * Gives Gson the full generic type HashMap<Int, Int> for deserializing.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class IntegerMapTypeToken : TypeToken<HashMap<Int, Int>>()
