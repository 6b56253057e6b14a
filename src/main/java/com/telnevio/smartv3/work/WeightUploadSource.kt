/*
 * Gives the upload code stored weight records from the DAO's ascending query, and sends updated
 * records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.WeightDao
import com.telnevio.smartv3.db.entity.Weight

class WeightUploadSource(val dao: WeightDao) : UploadDataSource<Weight> {
    override fun getList(): List<Weight> {
        // The DAO's list is returned with no cast.
        return dao.getListASC()
    }

    override fun update(data: ArrayList<Weight>) {
        dao.update(data)
    }
}
