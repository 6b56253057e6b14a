/*
 * Background task that merges incoming ECG records with the latest stored electrocardiogram,
 * inserts the merged list and posts heart_rate_change.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.merge
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.entity.BleEcg
import com.telnevio.smartv3.db.MyDb

class ElectrocardiogramSaveTask(private val bleEcgs: List<BleEcg>) : ThreadUtils.SimpleTask<Void?>() {
    override fun doInBackground(): Void? {
        // Read before the insert so that merge sees only rows stored before this batch.
        val origin = MyDb.mDatabase.electrocardiogramDao().lastElectrocardiogram
        MyDb.mDatabase.electrocardiogramDao().insert(bleEcgs.merge(origin))

        LiveEventKeys.postEvent("heart_rate_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
