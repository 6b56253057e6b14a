/*
 * Caches Typeface objects loaded from app assets, keyed by font asset name, so each font file is
 * read once; both loaders share the same map.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.graphics.Typeface
import com.telnevio.smartv3.view.text.MyTypeface

object TypefaceCache {
    private val cache: HashMap<String, Typeface> = HashMap()
    fun loadTypeface(fontName: String, context: Context): Typeface? {
        var typeface: Typeface? = cache[fontName]
        if (typeface == null) {
            // If a font fails to load, the method returns null and caches nothing, so the next
            // call tries again.
            try {
                typeface = Typeface.createFromAsset(context.assets, fontName)
                cache[fontName] = typeface
            } catch (_: Exception) {
            }
        }
        return typeface
    }

    /**
     * Does the same lookup keyed by myTypeface.fontName, so it returns any instance loadTypeface
     * cached under that name.
     */
    fun loadMyTypeface(myTypeface: MyTypeface, context: Context): Typeface? {
        var typeface = cache[myTypeface.fontName]
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.assets, myTypeface.fontName)
                cache[myTypeface.fontName] = typeface
            } catch (_: Exception) {
            }
        }
        return typeface
    }
}
