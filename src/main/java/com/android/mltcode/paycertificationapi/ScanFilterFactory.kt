/*
 * Builds an AbsBleScanner as a ScanFilterImpl, with no UUIDs and BALANCED scan mode as defaults.
 */
package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.ScanMode

import java.util.UUID

object ScanFilterFactory {
    fun createFilter(uuids: Array<UUID>? = null, scanMode: ScanMode = ScanMode.BALANCED):AbsBleScanner = ScanFilterImpl(uuids,scanMode)
}
