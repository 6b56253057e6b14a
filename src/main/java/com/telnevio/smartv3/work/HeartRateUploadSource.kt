/*
 * Gives the upload code stored heart rate records from the DAO's ascending query, and sends
 * updated records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.HeartRateDao
import com.telnevio.smartv3.db.entity.HeartRate

class HeartRateUploadSource(val dao: HeartRateDao) : UploadDataSource<HeartRate> {
    override fun getList(): List<HeartRate> {
        // The cast requires the DAO to return an ArrayList at runtime.
        return dao.getListASC() as ArrayList<HeartRate>
    }

    override fun update(data: ArrayList<HeartRate>) {
        dao.update(data)
    }
}
