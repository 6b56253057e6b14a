/*
 * Gives the upload code stored temperature records from the DAO's ascending query, and sends
 * updated records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.TemperatureDao
import com.telnevio.smartv3.db.entity.Temperature

class TemperatureUploadSource(val dao: TemperatureDao) : UploadDataSource<Temperature> {
    override fun getList(): List<Temperature> {
        // The DAO's list is returned as it is, with no cast.
        return dao.getListASC()
    }

    override fun update(data: ArrayList<Temperature>) {
        dao.update(data)
    }
}
