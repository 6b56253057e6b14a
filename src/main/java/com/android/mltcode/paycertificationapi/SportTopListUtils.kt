/*
 * Keeps an ordered list of sport type codes as a JSON array in the default preference store, plus
 * fixed code sets used for checks. loadTopList parses the stored array, and when nothing usable is
 * found it writes the built-in list back through saveTopList. The first load therefore also fills
 * storage.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.google.gson.JsonParser

object SportTopListUtils {

    const val TOP_LIST_CHANGE_ACTION = "SPORT_MODE_TOP_LIST_CHANGE"
    const val TOP_LIST_DATA_KEY = "SPORT_MODE_TOP_LIST_DATA"
    /**
     * Pure membership test against a fixed set that is independent of the stored list.
     */
    fun isTopListType(sportType: Int): Boolean{
        return sportType == 7 || sportType == 13 || sportType == 50
                || sportType == 9 || sportType == 10
    }

    fun loadTopList(): MutableList<Int> {
        val sp = SpStore.defaultSp
        // Any exception while reading the value or parsing it as an array of ints ends in an empty
        // list, which then triggers the default below.
        var result = try {
            val jsonStr = sp.getString(TOP_LIST_DATA_KEY)
            val list = mutableListOf<Int>()
            val topListJsonArray = JsonParser.parseString(jsonStr).asJsonArray
            for (index in 0 until topListJsonArray.size()) {
                val jsonElement = topListJsonArray.get(index)
                val topItem = Gson().fromJson<Int>(jsonElement, Int::class.java)
                list.add(topItem)
            }
            list
        } catch (ex: Exception) {
            mutableListOf()
        }
        // nothing valid stored: fall back to the default list and persist it
        if (result.isEmpty()) {
            result = mutableListOf(7, 8, 10, 13, 14, 35, 23, 21)
            saveTopList(result)
        }
        return result
    }

    /**
     * Writes the JSON array format that loadTopList parses. Saving an empty list means the next
     * load replaces it with the defaults.
     */
    fun saveTopList(sportTypeList: List<Int>) {
        SpStore.defaultSp.put(TOP_LIST_DATA_KEY, Gson().toJson(sportTypeList))
    }

    /**
     * This set differs from isTopListType and from the default list. For example, 15 is true here
     * but appears in neither.
     */
    fun isDefaultSport(sportType: Int): Boolean{
        return when (sportType) {
            7,
            8,
            9,
            10,
            13,
            15,
            50 -> true
            else -> false
        }
    }

    /**
     * Builds a new list on each call, so callers cannot alter a shared copy.
     */
    fun getAllSportTypes(): List<Int>{

        return mutableListOf(
            7, 8, 9, 20, 10, 15, 13, 50, 16, 17, 18, 36, 43,
            42, 11, 65, 47, 52, 46, 23, 21, 111, 129, 25, 119, 26, 14, 38, 128, 56, 35, 84
        )
    }
}
