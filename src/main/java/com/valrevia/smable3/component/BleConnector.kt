/*
 * Routes each connector operation of one app-wide object either to an active multi-device
 * connector or to the inherited BaseBleConnector behaviour. The private multiDeviceActiveConnector
 * field is the shared state. Each override checks it first and falls back to super only while it
 * is null. So calling activateMultiDeviceConnector switches all later sends, binds and callback
 * registrations at once, and hands that connector's cache to BleCache so cache reads follow the
 * same target. A nested Builder collects feature flags and an MTU, then passes them to init to set
 * up the default implementation.
 */
package com.valrevia.smable3.component

import android.annotation.SuppressLint
import android.content.Context
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BufferSizes
import com.brinomex.baseble.data.BleBuffer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

@SuppressLint("StaticFieldLeak")
object BleConnector : BaseBleConnector() {

    const val SERVICE_MTK = "c6a22905-f821-18bf-9704-0266f20e80fd"

    const val CH_MTK_OTA_META = "c6a22916-f821-18bf-9704-0266f20e80fd"

    /** When set, calls are delegated to this connector instead of the default implementation. */
    private var multiDeviceActiveConnector: BaseBleConnector? = null

    /**
     * The field is assigned before the cache is activated, so the non-null assertion on the next
     * line cannot fail. From then on, BleCache and every delegating override point at the same
     * connector.
     */
    fun activateMultiDeviceConnector(connector: MultiDeviceBleConnector) {
        multiDeviceActiveConnector = connector
        BleCache.activateMultiDeviceActiveBleCache(multiDeviceActiveConnector!!.bleCache)
    }

    override fun addHandleCallback(bleHandleCallback: BleHandleCallback) {
        // Kotlin's elvis operator reaches super only when the safe call yields null. This call
        // returns Unit, which is never null, so super runs only when no multi-device connector is
        // set.
        multiDeviceActiveConnector?.addHandleCallback(bleHandleCallback) ?: super.addHandleCallback(bleHandleCallback)
    }

    /** Registers on BleConnector itself: MultiDeviceBleConnector keeps the app's callbacks here. */
    fun addAppHandleCallback(bleHandleCallback: BleHandleCallback) = super.addHandleCallback(bleHandleCallback)

    /**
     * Calls super directly and skips the delegation used by removeHandleCallback. It removes only
     * from BleConnector's own callback list, even while a multi-device connector is active.
     */
    fun removeAppHandleCallback(bleHandleCallback: BleHandleCallback) = super.removeHandleCallback(bleHandleCallback)

    override fun connectClassic() {
        multiDeviceActiveConnector?.connectClassic() ?: super.connectClassic()
    }

    override fun connectHID() {
        multiDeviceActiveConnector?.connectHID() ?: super.connectHID()
    }

    /**
     * Returns the multi-device connector's cache when one is active, which matches what
     * activateMultiDeviceConnector gave to BleCache.
     */
    override fun getBleCache(): BaseBleCache {
        return multiDeviceActiveConnector?.bleCache ?: super.getBleCache()
    }

    override fun getCurBleConnector(): BaseBleConnector {
        return multiDeviceActiveConnector?.curBleConnector ?: super.getCurBleConnector()
    }

    override fun isAvailable(): Boolean {
        return multiDeviceActiveConnector?.isAvailable() ?: super.isAvailable()
    }

    override fun isBound(): Boolean {
        return multiDeviceActiveConnector?.isBound() ?: super.isBound()
    }

    override fun isBoundClassic(): Boolean {
        return multiDeviceActiveConnector?.isBoundClassic() ?: super.isBoundClassic()
    }

    override fun removeHandleCallback(bleHandleCallback: BleHandleCallback) {
        multiDeviceActiveConnector?.removeHandleCallback(bleHandleCallback) ?: super.removeHandleCallback(bleHandleCallback)
    }

    override fun sendData(
        bleKey: BleKey,
        bleKeyFlag: BleKeyFlag,
        byteArray: ByteArray?,
        saveCache: Boolean,
        needConfirm: Boolean,
    ): Boolean {
        // Both logged flags report whether delegation is on, and identityHashCode tags the line
        // with this object's identity for matching against other log lines.
        AppLogger.log("BleConnector.sendData -> bleKey=$bleKey, multiDeviceActiveConnector=${multiDeviceActiveConnector != null}, useMulti=${multiDeviceActiveConnector != null}, this@BleConnector hash: ${System.identityHashCode(this)}")
        // The Boolean result is never null, so the fallback runs only without an active connector.
        // With one set, a false from it is returned as is and is not retried on super.
        return multiDeviceActiveConnector?.sendData(bleKey, bleKeyFlag, byteArray, saveCache, needConfirm)
            ?: super.sendData(bleKey, bleKeyFlag, byteArray, saveCache, needConfirm)
    }

    override fun sendInt8(
        bleKey: BleKey,
        bleKeyFlag: BleKeyFlag,
        value: Int,
        saveCache: Boolean,
        needConfirm: Boolean,
    ): Boolean {
        AppLogger.log("BleConnector.sendInt8 -> bleKey=$bleKey, multiDeviceActiveConnector=${multiDeviceActiveConnector != null}, useMulti=${multiDeviceActiveConnector != null}")
        return multiDeviceActiveConnector?.sendInt8(bleKey, bleKeyFlag, value, saveCache, needConfirm)
            ?: super.sendInt8(bleKey, bleKeyFlag, value, saveCache, needConfirm)
    }

    override fun sendList(
        bleKey: BleKey,
        bleKeyFlag: BleKeyFlag,
        list: List<BleBuffer>?,
        saveCache: Boolean,
        needConfirm: Boolean,
    ): Boolean {
        return multiDeviceActiveConnector?.sendList(bleKey, bleKeyFlag, list, saveCache, needConfirm)
            ?: super.sendList(bleKey, bleKeyFlag, list, saveCache, needConfirm)
    }

    override fun sendObject(
        bleKey: BleKey,
        bleKeyFlag: BleKeyFlag,
        bleBuffer: BleBuffer?,
        saveCache: Boolean,
        needConfirm: Boolean,
    ): Boolean {
        AppLogger.log("BleConnector.sendObject -> bleKey=$bleKey, multiDeviceActiveConnector=${multiDeviceActiveConnector != null}, useMulti=${multiDeviceActiveConnector != null}")
        return multiDeviceActiveConnector?.sendObject(bleKey, bleKeyFlag, bleBuffer, saveCache, needConfirm)
            ?: super.sendObject(bleKey, bleKeyFlag, bleBuffer, saveCache, needConfirm)
    }

    override fun sendStream(bleKey: BleKey, byteArray: ByteArray, type: Int): Boolean {
        return multiDeviceActiveConnector?.sendStream(bleKey, byteArray, type)
            ?: super.sendStream(bleKey, byteArray, type)
    }

    override fun sendStream(bleKey: BleKey, file: File, type: Int): Boolean {
        return multiDeviceActiveConnector?.sendStream(bleKey, file, type)
            ?: super.sendStream(bleKey, file, type)
    }

    override fun sendStream(bleKey: BleKey, inputStream: InputStream, type: Int): Boolean {
        return multiDeviceActiveConnector?.sendStream(bleKey, inputStream, type)
            ?: super.sendStream(bleKey, inputStream, type)
    }

    @Throws(FileNotFoundException::class)
    override fun sendStream(bleKey: BleKey, path: String, type: Int): Boolean {
        return multiDeviceActiveConnector?.sendStream(bleKey, path, type)
            ?: super.sendStream(bleKey, path, type)
    }

    /**
     * This overload takes only a type and a size, with no payload, and forwards both unchanged.
     */
    override fun sendStream(bleKey: BleKey, type: Int, size: Int): Boolean {
        return multiDeviceActiveConnector?.sendStream(bleKey, type, size)
            ?: super.sendStream(bleKey, type, size)
    }

    override fun unbind() {
        multiDeviceActiveConnector?.unbind() ?: super.unbind()
    }

    override fun unbindClassic(address: String) {
        multiDeviceActiveConnector?.unbindClassic(address) ?: super.unbindClassic(address)
    }

    override fun unbindHID(address: String) {
        multiDeviceActiveConnector?.unbindHID(address) ?: super.unbindHID(address)
    }

    /**
     * Collects options and hands them to BleConnector.init in one call. The Nordic, Realtek and
     * MTK flags default to off, and the launcher and filter-empty flags default to on.
     */
    class Builder(private val context: Context) {

        private var supportNordicOta = false

        private var supportRealtekDfu = false

        private var supportMtkOta = false

        private var supportLauncher = true

        private var supportFilterEmpty = true

        /**
         * The default is computed once, when the Builder is created. setMtu replaces it, with no
         * range check here.
         */
        private var mtu = BufferSizes.chooseBufferSize()

        /**
         * Each setter uses apply to return this Builder, so calls can be chained and the last
         * value set for an option wins.
         */
        fun setMtu(mtu: Int) = apply { this.mtu = mtu }

        fun supportFilterEmpty(supportFilterEmpty: Boolean) = apply {
            this.supportFilterEmpty = supportFilterEmpty
        }

        fun supportLauncher(supportLauncher: Boolean) = apply { this.supportLauncher = supportLauncher }

        fun supportMtkOta(supportMtkOta: Boolean) = apply { this.supportMtkOta = supportMtkOta }

        fun supportNordicOta(supportNordicOta: Boolean) = apply { this.supportNordicOta = supportNordicOta }

        fun supportRealtekDfu(supportRealtekDfu: Boolean) = apply { this.supportRealtekDfu = supportRealtekDfu }

        /**
         * The arguments are positional, so their order must match init's parameter list. The
         * result is whatever init returns, typed as BaseBleConnector.
         */
        fun build(): BaseBleConnector {
            return BleConnector.init(
                context,
                supportNordicOta,
                supportRealtekDfu,
                supportMtkOta,
                supportLauncher,
                supportFilterEmpty,
                mtu
            )
        }

    }
}
