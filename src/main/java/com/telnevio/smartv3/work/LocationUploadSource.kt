/*
 * Gives the upload code stored location records from the DAO's ascending query, and sends updated
 * records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.LocationDao
import com.telnevio.smartv3.db.entity.Location

class LocationUploadSource(val dao: LocationDao) : UploadDataSource<Location> {
    override fun getList(): List<Location> {
        // The DAO's list is returned as it is, with no cast.
        return dao.getListASC()
    }

    override fun update(data: ArrayList<Location>) {
        dao.update(data)
    }
}
