/*
 * Sends every settings read and write to an active per-device cache when one is set, and otherwise
 * to the store inherited from BaseBleCache. activateMultiDeviceActiveBleCache picks the target,
 * and passing BleCache itself clears it so that calls fall back to the inherited store.
 * mDeviceInfo follows the same switch. mOwnDeviceInfo always reads the inherited store, whichever
 * cache is active.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleIdObject

/**
 * The cache of the watch the app talks to. With one watch it is the default store; once
 * ConnectorManage activates a device's own cache, everything goes to that one.
 */
object BleCache : BaseBleCache() {

    /**
     * The cache that calls are sent to. Null means the inherited store answers them.
     */
    private var mActive: BaseBleCache? = null

    private val cache: BaseBleCache?
        get() = mActive

    fun activateMultiDeviceActiveBleCache(bleCache: BaseBleCache) {
        // A reference to itself is stored as null. With mActive == this, cache?.getInt would call
        // this.getInt, which would read cache again and recurse without end.
        mActive = if (bleCache === this) null else bleCache
    }

    /** The identity in the default store (the watch paired on BleConnector's own link), whichever cache is active. */
    val mOwnDeviceInfo: BleDeviceInfo?
        get() = super.mDeviceInfo

    override var mDeviceInfo: BleDeviceInfo?
        get() {
            // The getter is read once into a local. A property with a custom getter cannot be
            // smart-cast, and one read keeps the null check and the call on the same cache.
            val active = cache
            return if (active != null) active.mDeviceInfo else super.mDeviceInfo
        }
        set(value) {
            val active = cache
            if (active != null) active.mDeviceInfo = value else super.mDeviceInfo = value
        }

    /**
     * The Elvis fallback works because clear and the put methods return a non-null Unit when a
     * cache is active, so super runs only when cache is null. The get methods with non-null return
     * types rely on the same rule.
     */
    override fun clear() = cache?.clear() ?: super.clear()

    override fun getBoolean(bleKey: BleKey, defaultValue: Boolean, flag: BleKeyFlag?): Boolean =
        cache?.getBoolean(bleKey, defaultValue, flag) ?: super.getBoolean(bleKey, defaultValue, flag)

    override fun getIdObjects(bleKey: BleKey): MutableList<BleIdObject> =
        cache?.getIdObjects(bleKey) ?: super.getIdObjects(bleKey)

    override fun getInt(bleKey: BleKey, defaultValue: Int, flag: BleKeyFlag?): Int =
        cache?.getInt(bleKey, defaultValue, flag) ?: super.getInt(bleKey, defaultValue, flag)

    override fun <T> getList(bleKey: BleKey, clazz: Class<T>, flag: BleKeyFlag?): List<T> =
        cache?.getList(bleKey, clazz, flag) ?: super.getList(bleKey, clazz, flag)

    override fun getLong(bleKey: BleKey, defaultValue: Long, flag: BleKeyFlag?): Long =
        cache?.getLong(bleKey, defaultValue, flag) ?: super.getLong(bleKey, defaultValue, flag)

    /**
     * An if is used here rather than ?: because getObject may return null. With ?:, a null from
     * the active cache would fall through to the inherited store and return the other watch's
     * value.
     */
    override fun <T> getObject(bleKey: BleKey, clazz: Class<T>, flag: BleKeyFlag?): T? {
        val active = cache
        return if (active != null) active.getObject(bleKey, clazz, flag) else super.getObject(bleKey, clazz, flag)
    }

    override fun <T> getObjectNotNull(bleKey: BleKey, clazz: Class<T>, defaultValue: T?, flag: BleKeyFlag?): T =
        cache?.getObjectNotNull(bleKey, clazz, defaultValue, flag) ?: super.getObjectNotNull(bleKey, clazz, defaultValue, flag)

    override fun getString(bleKey: BleKey, def: String, flag: BleKeyFlag?): String =
        cache?.getString(bleKey, def, flag) ?: super.getString(bleKey, def, flag)

    override fun putBoolean(bleKey: BleKey, value: Boolean, flag: BleKeyFlag?) =
        cache?.putBoolean(bleKey, value, flag) ?: super.putBoolean(bleKey, value, flag)

    override fun putInt(bleKey: BleKey, value: Int, flag: BleKeyFlag?) =
        cache?.putInt(bleKey, value, flag) ?: super.putInt(bleKey, value, flag)

    override fun <T> putList(bleKey: BleKey, list: List<T>?, flag: BleKeyFlag?) =
        cache?.putList(bleKey, list, flag) ?: super.putList(bleKey, list, flag)

    override fun putLong(bleKey: BleKey, value: Long, flag: BleKeyFlag?) =
        cache?.putLong(bleKey, value, flag) ?: super.putLong(bleKey, value, flag)

    override fun <T> putObject(bleKey: BleKey, value: T?, flag: BleKeyFlag?) =
        cache?.putObject(bleKey, value, flag) ?: super.putObject(bleKey, value, flag)

    override fun putString(bleKey: BleKey, value: String, flag: BleKeyFlag?) =
        cache?.putString(bleKey, value, flag) ?: super.putString(bleKey, value, flag)

    override fun remove(bleKey: BleKey, flag: BleKeyFlag?) =
        cache?.remove(bleKey, flag) ?: super.remove(bleKey, flag)
}
