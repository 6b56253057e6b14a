/*
 * Gives the upload code stored Hrv records from the DAO's ascending query, and sends updated
 * records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.HrvDao
import com.telnevio.smartv3.db.entity.Hrv

class HrvUploadSource(val dao: HrvDao) : UploadDataSource<Hrv> {
    override fun getList(): List<Hrv> {
        // The cast requires an ArrayList at runtime.
        return dao.getListASC() as ArrayList<Hrv>
    }

    override fun update(data: ArrayList<Hrv>) {
        dao.update(data)
    }
}
