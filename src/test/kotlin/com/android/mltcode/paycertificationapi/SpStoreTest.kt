/*
 * Checks that SpStore keeps separate preference files for user, device and default values. It also
 * checks that each pair of accessors (userSp/getUserSp(), getDeviceSp()/prefs,
 * getDefault()/defaultSp) reads the same file, as do SpUtilsStore and AppServices.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpStoreTest {

    @Test
    fun keepsValuesPerFileAndSharesThemWithTheOtherStoreNames() {
        SpStore.userSp.put("DEVELOPER_UPDATE_BLE_NAME", "watch-1")
        // Same key as the line above with another value; it must not overwrite the user file's
        // entry.
        SpStore.getDeviceSp().put("DEVELOPER_UPDATE_BLE_NAME", "watch-2")
        SpStore.getDefault().put("privacy_agree", true)

        assertEquals("watch-1", SpStore.getUserSp().getString("DEVELOPER_UPDATE_BLE_NAME"))
        assertEquals("watch-2", SpStore.prefs.getString("DEVELOPER_UPDATE_BLE_NAME"))
        assertTrue(SpStore.defaultSp.getBoolean("privacy_agree", false))
        // the older names of the store read the same files
        assertEquals("watch-1", SpUtilsStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME"))
        assertTrue(AppServices.defaultSp.getBoolean("privacy_agree", false))
    }
}
