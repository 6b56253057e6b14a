/*
 * Gives the upload code stored workout records from the DAO's ascending query, and sends updated
 * records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.WorkoutDao
import com.telnevio.smartv3.db.entity.Workout

class WorkoutUploadSource(val dao: WorkoutDao) : UploadDataSource<Workout> {
    override fun getList(): List<Workout> {
        // The DAO's list is returned as it is, with no cast.
        return dao.getListASC()
    }

    override fun update(data: ArrayList<Workout>) {
        dao.update(data)
    }
}
