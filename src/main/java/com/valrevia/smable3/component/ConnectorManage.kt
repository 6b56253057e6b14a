package com.valrevia.smable3.component

import android.app.Application

object ConnectorManage {
    private lateinit var mApp: Application
    private val mBleConnectors = ArrayList<MultiDeviceBleConnector>()
    var isMultiDevice: Boolean = false
    /**
     * Only the first Application is kept and later calls are ignored. This must run before
     * building a connector, or reading mApp throws.
     */
    fun init(app: Application) {
        if (this::mApp.isInitialized) {
            return
        }
        mApp = app
    }

    /**
     * Keeps one connector per MAC address, and on every call makes it the active connector and
     * active cache. The watch paired on BleConnector's own link keeps the default store (its
     * identity), every other watch gets a cache of its own.
     */
    fun buildBleConnector(mac: String): MultiDeviceBleConnector {
        var ret = mBleConnectors.find { it.address == mac }
        if (ret == null) {
            val connector = MultiDeviceBleConnector()
            ret = connector
            ret.mTargetAddress = mac
            ret.init(mApp, if (BleCache.mOwnDeviceInfo?.mBleAddress == mac) BleCache else BaseBleCache.create(mac))
            mBleConnectors.add(connector)
            ret.refreshDeviceInfo = false
        }
        BleConnector.activateMultiDeviceConnector(ret)
        BleCache.activateMultiDeviceActiveBleCache(ret.bleCache)
        return ret
    }
    fun newBleConnector(mac: String): MultiDeviceBleConnector {
        var ret = mBleConnectors.firstOrNull{it.address == mac}
        if (ret ==null){
            val connector = MultiDeviceBleConnector()
            ret = connector
            ret.mTargetAddress = mac
            ret.init(mApp, BaseBleCache.create(mac))
            mBleConnectors.add(connector)
            ret.refreshDeviceInfo = false
        }
        BleConnector.activateMultiDeviceConnector(ret)
        BleCache.activateMultiDeviceActiveBleCache(ret.bleCache)
        return ret
    }
    /**
     * Moves the link to the watch [mac]: BleConnector's own link and the other watches' close, and
     * [mac]'s connector (its cache: logs in with the identity it knows, else binds) connects and is
     * the active one.
     */
    fun connect(mac: String): MultiDeviceBleConnector {
        BleConnector.closeConnection(true)
        forConnector { if (it.address != mac) it.closeConnection(true) }
        isMultiDevice = true
        return buildBleConnector(mac).apply { connect(true) }
    }

    fun deleteMultiDeviceBleConnector(mac: String): Boolean{
        var connector = mBleConnectors.firstOrNull{it.address == mac}
        if (connector != null){
            connector.bleCache.clear()
            connector.removeCallbacksAndMessages()
            val ret = mBleConnectors.remove(connector)
            // Removing the last connector also clears the shared BleCache, so nothing stays cached
            // once no device is registered.
            if(mBleConnectors.size == 0){
                BleCache.clear()
            }
            return ret
        }
        return false
    }
    /**
     * Runs over the live list, so removing a connector inside action throws
     * ConcurrentModificationException.
     */
    fun forConnector(action: (ble: MultiDeviceBleConnector) -> Unit) {
        forEachConnector(mBleConnectors) { connector ->
            action(connector)
        }
    }
    private fun forEachConnector(list: List<MultiDeviceBleConnector>,action: (ble: MultiDeviceBleConnector) -> Unit){
        list.forEach {
            action(it)
        }
    }

    fun getCurDeviceBleConnector(mac: String): MultiDeviceBleConnector? {
        val connector = mBleConnectors.find { it.address == mac }

        if (connector != null){
            return connector
        }
        return null
    }
    /**
     * Unlike getCurDeviceBleConnector, this also activates the connector found.
     */
    fun getMultiDeviceBleConnector(mac: String): MultiDeviceBleConnector?{
        val connector = getCurDeviceBleConnector(mac)
        if (connector !== null){
            BleCache.activateMultiDeviceActiveBleCache(connector.bleCache)
            BleConnector.activateMultiDeviceConnector(connector)
        }
        return connector
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun  getMultiDeviceList(): List<MultiDeviceBleConnector>{
        return mBleConnectors
    }

}
