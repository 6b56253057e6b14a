/*
 * Returns a copy of the record with its content replaced by the given text.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import com.android.mltcode.paycertificationapi.TranslationRecord

internal fun saveFlowTransform(item: TranslationRecord, text: String): TranslationRecord {
    return item.copy(content = text)
}
