/*
 * Sets up MyDb with the application when initialize is called.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application

import com.telnevio.smartv3.db.MyDb

internal object MyDbInitializer: Initializer {
    override fun initialize(app: Application) {
        MyDb.init(app)
    }
}
