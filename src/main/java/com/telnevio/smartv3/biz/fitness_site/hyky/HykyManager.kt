/*
 * Holds the process-wide state for syncing this device's data to Hyky: the signed-in user, a token
 * and the device code, each restored from SpStore at construction and rewritten as server calls
 * succeed. checkAuthStatus is the entry point. It checks login, phone and MAC, asks the model
 * whether the phone is authorized, fetches and stores the device code, binds the device and only
 * then registers the BLE callback. Uploads pass through isEnable, which needs the stored auth flag
 * and a device code with device info, before reaching HykyUpload. Network work runs as coroutines
 * on the shared scope.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import android.app.Activity
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.JobFactory
import com.android.mltcode.paycertificationapi.SpStore
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.GetSNCodeHYKY
import com.valrevia.smable3.component.BleConnector
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Single instance, reached through the companion's instance; the private constructor keeps every
 * caller on the same cached state.
 */
class HykyManager private constructor() {
    private val TAG = "HykyManager"

    /**
     * The unconfined dispatcher runs each launched block on the calling thread until its first
     * suspension, so code before the first model call runs synchronously inside the caller.
     */
    val scope: CoroutineScope =
        kotlinx.coroutines.CoroutineScope(CoroutineDispatchers.unconfinedDispatcher + JobFactory.createJob())

    var mAppUser: AppUser
    var token: GetTokenHYKY.HykyTokenData
    var mDeviceCode: GetSNCodeHYKY.Response?

    private val mBleHandleCallback = HykyBleCallback(this)
    private val mHykyUpload: HykyUpload by lazy { HykyUpload() }
    private val mHykyModel: HykyModel by lazy { HykyModel() }

    /**
     * Gson yields null for an empty or missing stored string, so each field falls back to an
     * instance built reflectively through the type's no-argument constructor.
     */
    init {
        val tokenData = Gson().fromJson(
            SpStore.userSp.getString(GetTokenHYKY.HykyTokenData::class.java.name),
            GetTokenHYKY.HykyTokenData::class.java
        )
        token = tokenData ?: GetTokenHYKY.HykyTokenData::class.java.newInstance()

        val userData = Gson().fromJson(
            SpStore.userSp.getString(AppUser::class.java.name),
            AppUser::class.java
        )
        mAppUser = userData ?: AppUser::class.java.newInstance()

        val deviceCodeData = Gson().fromJson(
            SpStore.deviceSp.getString(GetSNCodeHYKY.Response::class.java.name),
            GetSNCodeHYKY.Response::class.java
        )

        mDeviceCode = deviceCodeData ?: GetSNCodeHYKY.Response::class.java.newInstance()
    }

    /**
     * Rereads the stored user on each call instead of trusting mAppUser, and all four checks must
     * pass. For example, an authorized Hyky device with a stored phone still returns false when
     * mDeviceCode has no device info.
     */
    private fun isEnable(): Boolean {
        val user = Gson().fromJson(
            SpStore.userSp.getString(AppUser::class.java.name),
            AppUser::class.java
        ) ?: AppUser::class.java.newInstance()
        val isAuth = SpStore.userSp.getBoolean("HYKY_AUTH_STATE", false)
        val isDeviceSn = mDeviceCode?.deviceInfoExists() == true
        val enable = DeviceCapabilities.isHykyDevice() && user.noAreaCodePhone.isNotEmpty() && isDeviceSn && isAuth
        if (enable) mAppUser = user
        return enable
    }

    companion object {
        @JvmStatic
        val instance: HykyManager by lazy { HykyManager() }
    }

    /**
     * The callback is removed before the request is sent, so BLE events stop even if unbinding
     * fails; sn and cmei come from HykyUtils.deviceCode, not mDeviceCode.
     */
    fun bindDevice(isBind: Boolean) {
        if (!isBind) BleConnector.removeHandleCallback(mBleHandleCallback)
        scope.launch {
            val phone = mAppUser.noAreaCodePhone
            val mac = HykyUtils.getDeviceMac(false)
            val sn = HykyUtils.deviceCode?.sn ?: ""
            val cid = HykyUtils.deviceCode?.cmei ?: ""
            val result = mHykyModel.bindDeviceToHyky(isBind, phone, mac, sn, cid)
            AppLogger.log("$TAG bindDevice : $isBind $result")
        }
    }

    fun checkAuthStatus(activity: Activity?) {
        AppLogger.log("$TAG checkAuthStatus: start ${DeviceCapabilities.isHykyDevice()}")
        if (!DeviceCapabilities.isHykyDevice()) return
        if (activity == null) return
        // Seeds the sleep upload start once, as yesterday's date plus midnight, so later reads of
        // uploadSleepLastDate find a stored value; an existing value is never overwritten here.
        if (!SpStore.userSp.contains("UPLOAD_SLEEP_HYKY_DATE")) {
            val time = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
            val firstUploadDate = DateFormats.dateFormat.format(Date(time)) + " 00:00:00"
            AppLogger.log("$TAG checkAuthStatus: firstUploadDate = $firstUploadDate")
            SpStore.userSp.put("UPLOAD_SLEEP_HYKY_DATE", firstUploadDate)
        }
        val user: AppUser = Gson().fromJson(
            SpStore.userSp.getString(AppUser::class.java.name),
            AppUser::class.java
        ) ?: AppUser::class.java.newInstance()
        val deviceMAC = HykyUtils.getDeviceMac(false)
        AppLogger.log(
            "$TAG checkAuthStatus: "
                    + " isLogin = ${user.isLogin()} , phone = ${user.phone} , deviceMAC = $deviceMAC"
        )

        if (!user.isLogin()) return
        if (user.noAreaCodePhone.isEmpty()) return
        if (deviceMAC.isEmpty()) return
        // Kept only after every local check passes, and before the asynchronous authorization
        // result is known.
        mAppUser = user

        scope.launch {
            val isAuth = mHykyModel.checkAuthStatus(user.phone)
            AppLogger.log("$TAG checkAuthStatus scope.launch :isAuth = $isAuth")
            // An unauthorized phone skips the lookup, the binding and callback registration
            // entirely.
            if (!isAuth) return@launch
            val response = mHykyModel.getSnInfo(deviceMAC)
            // A response without device info leaves the previously restored code in memory and
            // storage.
            if (response?.deviceInfoExists() == true) {
                mDeviceCode = response
                SpStore.deviceSp.put(
                    GetSNCodeHYKY.Response::class.java.name,
                    Gson().toJson(mDeviceCode)
                )
            }
            AppLogger.log("$TAG checkAuthStatus scope.launch :mDeviceCode = $mDeviceCode")

            val phone = user.noAreaCodePhone

            val sn = HykyUtils.deviceCode?.sn ?: ""
            val cid = HykyUtils.deviceCode?.cmei ?: ""
            val bindSuccess = mHykyModel.bindDeviceToHyky(true, phone, deviceMAC, sn, cid)
            // Registered whatever bindSuccess is, so BLE events flow even when the bind request
            // failed.
            BleConnector.addHandleCallback(mBleHandleCallback)
            AppLogger.log("$TAG checkAuthStatus scope.launch :bindSuccess = $bindSuccess")
        }
    }

    /**
     * Falls back to the same yesterday-midnight string that checkAuthStatus seeds, but without
     * storing it.
     */
    val uploadSleepLastDate: String
        get() {
            val time = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
            val firstUploadDate = DateFormats.dateFormat.format(Date(time)) + " 00:00:00"
            return SpStore.userSp.getString("UPLOAD_SLEEP_HYKY_DATE", firstUploadDate)
        }

    suspend fun refreshToken() = mHykyModel.refreshToken()

    /**
     * Drops the list silently when isEnable fails; a passing check also refreshes mAppUser first.
     */
    fun uploadData(dataList: List<Any>) {
        if (!isEnable()) return
        mHykyUpload.putData(dataList)
    }

    /**
     * Unlike uploadData, no isEnable check happens here before the launch.
     */
    fun uploadDataWeight(it: Weight) {
        scope.launch {
            uploadWeight(it, this@HykyManager)
        }
    }

    fun uploadDeviceInfo() {
        if (!DeviceCapabilities.isHykyDevice()) return
        scope.launch {
            // As in `checkAuthStatus`, only a response with device info replaces the saved code.
            val response = mHykyModel.uploadDeviceInfoToHyky(HykyUtils.getDeviceMac(false))
            if (response?.deviceInfoExists() == true) {
                mDeviceCode = response
                SpStore.deviceSp.put(
                    GetSNCodeHYKY.Response::class.java.name,
                    Gson().toJson(mDeviceCode)
                )
            }
        }
    }
}
