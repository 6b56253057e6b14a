/*
 * Gives the upload code stored blood pressure records from the DAO's ascending query, and sends
 * updated records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.BloodPressureDao
import com.telnevio.smartv3.db.entity.BloodPressure

class BloodPressureUploadSource(val dao: BloodPressureDao) : UploadDataSource<BloodPressure> {
    override fun getList(): List<BloodPressure> {
        // The cast requires the DAO to return an ArrayList at runtime.
        return dao.getListASC() as ArrayList<BloodPressure>
    }

    override fun update(data: ArrayList<BloodPressure>) {
        dao.update(data)
    }
}
