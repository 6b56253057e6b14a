/*
 * Gives the upload code stored activity records from the DAO's ascending query, and sends updated
 * records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.ActivityDao
import com.telnevio.smartv3.db.entity.Activity

class ActivityUploadSource(val dao: ActivityDao) : UploadDataSource<Activity> {
    override fun getList(): List<Activity> {
        // The cast requires the DAO to hand back an ArrayList at runtime.
        return dao.getListASC() as ArrayList<Activity>
    }

    override fun update(data: ArrayList<Activity>) {
        dao.update(data)
    }
}
