/*
 * Immutable value pairing an integer type code with an integer distance.
 */
package com.valrevia.smable3.entity

data class BleGolfImageItem(
	val type: Int,
	val distance: Int
)
