/*
 * Gives the upload code stored blood oxygen records from the DAO's ascending query, and sends
 * updated records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.BloodOxygenDao
import com.telnevio.smartv3.db.entity.BloodOxygen

class BloodOxygenUploadSource(val dao: BloodOxygenDao) : UploadDataSource<BloodOxygen> {
    override fun getList(): List<BloodOxygen> {
        // The cast requires the DAO to return an ArrayList at runtime.
        return dao.getListASC() as ArrayList<BloodOxygen>
    }

    override fun update(data: ArrayList<BloodOxygen>) {
        dao.update(data)
    }
}
