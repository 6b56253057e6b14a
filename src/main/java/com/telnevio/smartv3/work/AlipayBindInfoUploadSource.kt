/*
 * Gives the upload code stored Alipay bind records from the DAO's ascending query, and sends
 * updated records back to the DAO.
 */
package com.telnevio.smartv3.work

import com.android.mltcode.paycertificationapi.UploadDataSource
import com.telnevio.smartv3.db.dao.AlipayBindInfoDao
import com.telnevio.smartv3.db.entity.AlipayBindInfo

class AlipayBindInfoUploadSource(val dao: AlipayBindInfoDao) : UploadDataSource<AlipayBindInfo> {
    override fun getList(): List<AlipayBindInfo> {
        // The cast requires the DAO to hand back an ArrayList at runtime.
        return dao.getListASC() as ArrayList<AlipayBindInfo>
    }

    override fun update(data: ArrayList<AlipayBindInfo>) {
        dao.update(data)
    }
}
