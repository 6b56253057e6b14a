/*
 * Gives the upload code stored sleep records from the DAO's ascending query, and sends updated
 * records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.SleepDao
import com.telnevio.smartv3.db.entity.Sleep

class SleepUploadSource(val dao: SleepDao) : UploadDataSource<Sleep> {
    override fun getList(): List<Sleep> {
        // The DAO's list is returned with no cast.
        return dao.getListASC()
    }

    override fun update(data: ArrayList<Sleep>) {
        dao.update(data)
    }
}
