@file:JvmName("ResolveColorKt")

package com.android.mltcode.paycertificationapi

import android.content.Context
import android.graphics.Paint

/**
 * Passes [hex] through [HexGuard] and resolves the result with [ColorResolver].
 * A zero result is returned unchanged.
 */
fun resolveColor(context: Context, hex: Int): Int {
	val c = HexGuard.zeroIfHexStartsWithOne(hex)
	// ColorResolver is only called for non-zero values; zero passes straight through.
	return if (c != 0) ColorResolver.getColor(context, c) else c
}

/** Sets a [Paint]'s colour as [resolveColor] does; leaves it unchanged when the guarded value is zero. */
fun applyColorToPaint(context: Context, paint: Paint, hex: Int) {
	val c = HexGuard.zeroIfHexStartsWithOne(hex)
	// Zero skips the assignment, so the paint keeps its existing colour.
	if (c != 0) paint.color = ColorResolver.getColor(context, c)
}
