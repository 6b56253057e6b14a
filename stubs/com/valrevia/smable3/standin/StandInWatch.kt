package com.valrevia.smable3.standin

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import com.brinomex.baseble.data.BleBuffer
import com.brinomex.baseble.data.BleReadable
import com.valrevia.smable3.BleCommand
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BaseBleConnector
import com.valrevia.smable3.component.BleFrame
import com.valrevia.smable3.entity.BleAppAudioBookList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleIdObject
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleMapFileList
import com.valrevia.smable3.entity.BleStreamPacket
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWechatPaySettings
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Stand-in for the watch, which is a device and cannot be had here. It offers the protocol's GATT
 * service, takes the app's frames from the write characteristic and answers on the notify
 * characteristic as the watch does: it binds (answering with its BleDeviceInfo), opens the
 * session of the bound id (unbound, as the factory tools find it, any session), keeps what it is sent (settings, id lists, streamed files) and hands it
 * back on a read, answers the versions of its firmware and packs, and gives out the records it holds when a data key is read (then forgets them;
 * records of varying size, such as a BleWorkout4, each after its length).
 * It can also start commands itself (push). A broken frame gets a NAK; a NAK gets the last frame
 * again. A UI or language pack it takes in by a restart: the link drops and it can be linked again.
 *
 * It works on plain Android Bluetooth objects: whoever links it to a GATT connection calls
 * [attach] with that connection and the app's callback, and uses the returned callback in its place
 * (under Robolectric: ShadowBluetoothDevice's connection interceptor and ShadowBluetoothGatt).
 */
class StandInWatch(val mDeviceInfo: BleDeviceInfo, var mFirmwareVersion: String = "1.0.0") {

    private val mHandler = Handler(Looper.getMainLooper())

    val mService: BluetoothGattService =
        BluetoothGattService(UUID.fromString(BaseBleConnector.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY)

    val mNotifyCharacteristic = BluetoothGattCharacteristic(
        UUID.fromString(BaseBleConnector.CH_NOTIFY_UUID),
        BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ,
    ).apply {
        addDescriptor(
            BluetoothGattDescriptor(
                UUID.fromString(CCC_DESCRIPTOR),
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE,
            )
        )
    }

    val mWriteCharacteristic = BluetoothGattCharacteristic(
        UUID.fromString(BaseBleConnector.CH_WRITE_UUID),
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE,
    )

    init {
        mService.addCharacteristic(mNotifyCharacteristic)
        mService.addCharacteristic(mWriteCharacteristic)
    }

    private var mGatt: BluetoothGatt? = null
    private var mAppCallback: BluetoothGattCallback? = null

    /** Bytes per notification: the MTU the app asked for, less the ATT header. */
    private var mChunkSize = 20

    private val mReceiveBuffer = ByteArrayOutputStream()
    private var mSequence = 0
    private var mLastFrame: ByteArray? = null
    private var mResends = 0

    /** The id the app bound with; 0 while unbound. */
    var mBoundId = 0
        private set

    var isSessionOpen = false
        private set

    /** The versions of the packs it holds, as a read answers them (its firmware's: [mFirmwareVersion]). */
    var mUiPackVersion = "1.0.0"
    var mLanguagePackVersion = BleLanguagePackVersion("1.0.0")
    var mGpsFirmwareVersion = "1.0.0"

    /** What the app set, by key (the last payload of CREATE or UPDATE). */
    val mSettings = HashMap<BleKey, ByteArray>()

    /** Id lists (alarms...) by key: entry bytes by id. */
    val mIdLists = HashMap<BleKey, LinkedHashMap<Int, ByteArray>>()

    /** Records waiting to be read, by data key. */
    private val mRecords = HashMap<BleKey, MutableList<ByteArray>>()

    /** Files streamed to the watch, by key, once complete. */
    val mFiles = HashMap<BleKey, ByteArray>()
    private val mStreams = HashMap<BleKey, ByteArrayOutputStream>()

    /** Every command the app sent, in order. */
    val mReceived = ArrayList<BleFrame>()

    /** The app's answers to commands the watch started. */
    val mReplies = ArrayList<BleFrame>()

    /** NAKs the watch got from the app, and sent to it. */
    var mNaksReceived = 0
        private set
    var mNaksSent = 0
        private set

    /** The watch's file system (offline maps, books, music): file bytes by path, e.g. "/map/home/region.json". */
    val mFileSystem = LinkedHashMap<String, ByteArray>()

    /** The face id the app set (WATCHFACE_ID UPDATE) for the slot the next WATCH_FACE stream names. */
    private var mIncomingFaceId: Int? = null

    /** The file whose bytes the next FILE_TRANSFER stream carries: its path and CRC. */
    private var mIncomingFile: Pair<String, Int>? = null
    /** The battery level the watch reports (POWER), in percent. */
    var mPower = 80

    /** Keys the watch does not answer, as a watch that hangs on them. */
    val mSilentKeys = HashSet<BleKey>()

    /**
     * Takes over [gatt]: frames the app writes come to the watch, and [appCallback] gets the
     * watch's notifications. Returns the callback to hand the connection instead of the app's.
     */
    fun attach(gatt: BluetoothGatt, appCallback: BluetoothGattCallback): BluetoothGattCallback {
        mGatt = gatt
        mAppCallback = appCallback
        mReceiveBuffer.reset()
        return object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                if (newState != android.bluetooth.BluetoothProfile.STATE_CONNECTED) isSessionOpen = false
                appCallback.onConnectionStateChange(gatt, status, newState)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
                appCallback.onServicesDiscovered(gatt, status)

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                appCallback.onDescriptorWrite(gatt, descriptor, status)

            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
                mChunkSize = mtu - 3
                appCallback.onMtuChanged(gatt, mtu, status)
            }

            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                val value = characteristic.value ?: ByteArray(0)
                appCallback.onCharacteristicWrite(gatt, characteristic, status)
                if (characteristic.uuid == mWriteCharacteristic.uuid) {
                    mHandler.post { onWrite(value) }
                }
            }
        }
    }

    /** The advertising data: flags and the complete local name. */
    fun advertisement(): ByteArray {
        val name = mDeviceInfo.mBleName.toByteArray(Charsets.UTF_8)
        return byteArrayOf(2, 0x01, 0x06, (name.size + 1).toByte(), 0x09) + name
    }

    /** Records the watch will give out when [bleKey] is read. */
    fun addRecords(bleKey: BleKey, records: List<BleBuffer>) {
        mRecords.getOrPut(bleKey) { ArrayList() }.addAll(records.map { it.toByteArray() })
    }

    /**
     * Records as the watch stores them, for keys whose records vary in size (WORKOUT4: header and
     * key-length-value fields); a read gives each after its length.
     */
    fun addRawRecords(bleKey: BleKey, records: List<ByteArray>) {
        mRecords.getOrPut(bleKey) { ArrayList() }.addAll(records.map {
            ByteBuffer.allocate(2 + it.size).order(ByteOrder.LITTLE_ENDIAN).putShort(it.size.toShort()).put(it).array()
        })
    }

    fun recordCount(bleKey: BleKey): Int = mRecords[bleKey]?.size ?: 0

    /** The watch starts a command (no reply flag), as when the wearer does something. */
    fun push(bleKey: BleKey, bleKeyFlag: BleKeyFlag, data: ByteArray = ByteArray(0)) {
        send(BleFrame(0, nextSequence(), bleKey, bleKeyFlag, data).encode())
    }

    /** Sends bytes as they are, for frames the app must refuse. */
    fun sendRaw(bytes: ByteArray) {
        mLastFrame = bytes
        mResends = 0
        notifyChunks(bytes)
    }

    /** Sends [frame] now but keeps [resendAs] to send when the app asks for it again. */
    fun sendCorrupted(frame: ByteArray, resendAs: ByteArray) {
        notifyChunks(frame)
        mLastFrame = resendAs
        mResends = 0
    }

    /** A frame of this watch's own, with the next sequence number. */
    fun frame(bleKey: BleKey, bleKeyFlag: BleKeyFlag, data: ByteArray, flags: Int = 0): ByteArray =
        BleFrame(flags, nextSequence(), bleKey, bleKeyFlag, data).encode()

    /** The wearer unbinds on the watch. */
    fun unbindOnWatch() {
        mBoundId = 0
        isSessionOpen = false
        push(BleKey.IDENTITY, BleKeyFlag.DELETE)
    }

    private fun nextSequence(): Int {
        mSequence = (mSequence + 1) and 0xFF
        return mSequence
    }

    private fun send(frame: ByteArray) {
        mLastFrame = frame
        mResends = 0
        notifyChunks(frame)
    }

    private fun notifyChunks(bytes: ByteArray) {
        var offset = 0
        while (offset < bytes.size) {
            val chunk = bytes.copyOfRange(offset, minOf(bytes.size, offset + mChunkSize))
            mHandler.post {
                val gatt = mGatt ?: return@post
                mAppCallback?.onCharacteristicChanged(gatt, mNotifyCharacteristic, chunk)
            }
            offset += mChunkSize
        }
    }

    private fun sendNak() {
        mNaksSent++
        notifyChunks(BleFrame.nak(mSequence).encode())
    }

    private fun onWrite(chunk: ByteArray) {
        if (mReceiveBuffer.size() == 0 && (chunk.isEmpty() || (chunk[0].toInt() and 0xFF) != BleFrame.MAGIC)) {
            sendNak()
            return
        }
        mReceiveBuffer.write(chunk)
        val buffer = mReceiveBuffer.toByteArray()
        val length = BleFrame.frameLength(buffer)
        if (length < 0 || buffer.size < length) return
        mReceiveBuffer.reset()
        val frame = try {
            BleFrame.parse(buffer)
        } catch (e: BleFrame.FrameException) {
            sendNak()
            return
        }
        when {
            frame.isNak -> {
                mNaksReceived++
                if (mResends < MAX_RESENDS) {
                    mResends++
                    mLastFrame?.let { notifyChunks(it) }
                }
            }
            frame.isReply -> mReplies.add(frame)
            else -> onCommand(frame)
        }
    }

    private fun reply(frame: BleFrame, data: ByteArray) {
        send(BleFrame(BleFrame.FLAG_REPLY, nextSequence(), frame.mKey, frame.mBleKeyFlag, data).encode())
    }

    private fun status(ok: Boolean, data: ByteArray = ByteArray(0)): ByteArray =
        byteArrayOf((if (ok) BleFrame.STATUS_OK else BleFrame.STATUS_FAILED).toByte()) + data

    private fun int32(data: ByteArray): Int =
        if (data.size < 4) 0 else ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).int

    private fun onCommand(frame: BleFrame) {
        mReceived.add(frame)
        val bleKey = frame.mBleKey
        if (bleKey in mSilentKeys) return
        val flag = frame.mBleKeyFlag
        when (bleKey) {
            BleKey.IDENTITY -> when (flag) {
                BleKeyFlag.CREATE -> {
                    mBoundId = int32(frame.mData)
                    mDeviceInfo.mId = mBoundId
                    reply(frame, status(true, mDeviceInfo.toByteArray()))
                }
                BleKeyFlag.DELETE -> {
                    mBoundId = 0
                    isSessionOpen = false
                    reply(frame, status(true))
                }
                else -> reply(frame, status(mBoundId != 0))
            }
            BleKey.SESSION -> {
                // a bound watch takes the session of its id; an unbound one (the factory tools') any
                isSessionOpen = mBoundId == 0 || int32(frame.mData) == mBoundId
                reply(frame, status(isSessionOpen))
            }
            else -> when {
                !isSessionOpen -> reply(frame, status(false))
                bleKey == BleKey.MULTIPLE_FILES_CONTROLLER -> reply(frame, multipleFiles(flag, frame.mData))
                bleKey == BleKey.FILE_PATH && flag == BleKeyFlag.DELETE -> reply(frame, status(deletePaths(frame.mData)))
                flag == BleKeyFlag.READ || flag == BleKeyFlag.READ_CONTINUE -> reply(frame, read(bleKey, frame.mData))
                bleKey.mBleCommand == BleCommand.IO || bleKey in STREAM_KEYS -> reply(frame, status(receiveStreamPacket(bleKey, frame.mData)))
                else -> {
                    store(bleKey, flag, frame.mData)
                    reply(frame, status(true))
                }
            }
        }
    }

    private fun receiveStreamPacket(bleKey: BleKey, data: ByteArray): Boolean {
        val packet = BleReadable.ofObject(data, BleStreamPacket::class.java) ?: return false
        val stream = mStreams.getOrPut(bleKey) { ByteArrayOutputStream() }
        if (packet.mIndex != stream.size()) return false
        stream.write(packet.mPacket)
        if (stream.size() >= packet.mSize) {
            mFiles[bleKey] = stream.toByteArray()
            mStreams.remove(bleKey)
            val faceId = mIncomingFaceId
            if (bleKey == BleKey.WATCH_FACE && faceId != null) {
                mIncomingFaceId = null
                putFaceId(packet.mType, faceId)
            }
            val incoming = mIncomingFile
            if (bleKey == BleKey.FILE_TRANSFER && incoming != null) {
                mIncomingFile = null
                if (crc16(stream.toByteArray()) != incoming.second) return false
                mFileSystem[incoming.first] = stream.toByteArray()
                // after the answer to this last packet, the watch reports the file in place (APP_OP status 1)
                mHandler.post { push(BleKey.APP_OP, BleKeyFlag.UPDATE, BleAppOp(incoming.first, 1).toByteArray()) }
            }
            // a UI or language pack is taken in by a restart, after the answer to this last packet (a watch that
            // keeps its languages one by one, mSupportReadLanguages2, takes a language file as it runs)
            if (bleKey == BleKey.UI_FILE || (bleKey == BleKey.LANGUAGE_FILE && mDeviceInfo.mSupportReadLanguages2 != 1)) {
                mHandler.post { restart() }
            }
        }
        return true
    }

    /**
     * The watch restarts: the link drops once what is on its way has gone out, a half-received frame or
     * stream is lost, and the watch can be linked again (a new session) as after any restart.
     */
    private fun restart() {
        isSessionOpen = false
        mReceiveBuffer.reset()
        mStreams.clear()
        mHandler.post {
            val gatt = mGatt ?: return@post
            mGatt = null
            mAppCallback?.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED)
        }
    }

    /**
     * Files sent in a batch (MULTIPLE_FILES_CONTROLLER): CREATE announces a folder, UPDATE a file of it
     * (its CRC and path) whose bytes come next on FILE_TRANSFER, RESET searches a folder (answered with
     * the names in it), DELETE removes a file or folder.
     */
    private fun multipleFiles(flag: BleKeyFlag, data: ByteArray): ByteArray {
        val buffer = ByteBuffer.wrap(data)
        fun name(at: Int): String {
            val length = data.getOrElse(at) { 0 }.toInt() and 0xFF
            return String(data, at + 1, minOf(length, data.size - at - 1), Charsets.UTF_8)
        }
        return when (flag) {
            BleKeyFlag.CREATE -> status(data.size > 9)
            BleKeyFlag.UPDATE -> {
                if (data.size < 8) return status(false)
                mIncomingFile = name(6) to (buffer.getShort(4).toInt() and 0xFFFF)
                status(true)
            }
            BleKeyFlag.RESET -> {
                val folder = name(9).trimEnd('/') + "/"
                val names = mFileSystem.keys.filter { it.startsWith(folder) }
                    .map { it.removePrefix(folder).substringBefore('/') }.distinct()
                status(true, BleMapFileList(names).toByteArray())
            }
            BleKeyFlag.DELETE -> {
                val path = name(4)
                val removed = mFileSystem.keys.filter { it == path || it.startsWith("$path/") }
                removed.forEach { mFileSystem.remove(it) }
                status(removed.isNotEmpty())
            }
            else -> status(false)
        }
    }

    /** Files the app deletes (FILE_PATH DELETE: their paths, one a line): true when any was there. */
    private fun deletePaths(data: ByteArray): Boolean {
        val paths = BleReadable.ofObject(data, BleAppAudioBookList::class.java)?.mPaths.orEmpty().lines().filter { it.isNotEmpty() }
        return paths.map { mFileSystem.remove(it) != null }.any { it }
    }

    /** The CRC the app sends with each file: CRC-16 (polynomial 0x1021, from 0), its two bytes swapped. */
    private fun crc16(bytes: ByteArray): Int {
        var crc = 0
        for (b in bytes) {
            for (i in 0..7) {
                val bit = (b.toInt() shr (7 - i) and 1) == 1
                val c15 = (crc shr 15 and 1) == 1
                crc = crc shl 1
                if (c15 xor bit) crc = crc xor 0x1021
            }
        }
        crc = crc and 0xFFFF
        return (crc and 0xFF shl 8) or (crc shr 8 and 0xFF)
    }

    /** The watch keeps its face slots: [id] goes into [slot], the other slots stay. */
    private fun putFaceId(slot: Int, id: Int) {
        val faces = mSettings[BleKey.WATCHFACE_ID]?.let { BleReadable.ofObject(it, BleWatchFaceId::class.java) } ?: BleWatchFaceId()
        while (faces.mIdList.size <= slot) faces.mIdList.add(0)
        faces.mIdList[slot] = id
        mSettings[BleKey.WATCHFACE_ID] = faces.toByteArray()
    }

    private fun store(bleKey: BleKey, flag: BleKeyFlag, data: ByteArray) {
        if (bleKey == BleKey.WATCHFACE_ID && flag == BleKeyFlag.UPDATE) {
            mIncomingFaceId = int32(data)
            return
        }
        if (bleKey in ID_KEYS) {
            val list = mIdLists.getOrPut(bleKey) { LinkedHashMap() }
            when (flag) {
                BleKeyFlag.DELETE -> {
                    val id = if (data.isEmpty()) BleIdObject.ID_ALL else data[0].toInt() and 0xFF
                    if (id == BleIdObject.ID_ALL) list.clear() else list.remove(id)
                }
                BleKeyFlag.RESET -> list.clear()
                else -> if (data.isNotEmpty()) list[data[0].toInt() and 0xFF] = data
            }
            return
        }
        mSettings[bleKey] = data
    }

    private fun read(bleKey: BleKey, asked: ByteArray): ByteArray {
        if (bleKey.mBleCommand == BleCommand.DATA) {
            val records = mRecords.remove(bleKey) ?: return ByteArray(0)
            val out = ByteArrayOutputStream()
            records.forEach { out.write(it) }
            return out.toByteArray()
        }
        return when (bleKey) {
            BleKey.FIRMWARE_VERSION -> mFirmwareVersion.toByteArray(Charsets.UTF_8)
            BleKey.UI_PACK_VERSION -> mUiPackVersion.toByteArray(Charsets.UTF_8)
            BleKey.LANGUAGE_PACK_VERSION -> mLanguagePackVersion.toByteArray()
            BleKey.GPS_FIRMWARE_VERSION -> mGpsFirmwareVersion.toByteArray(Charsets.UTF_8)
            BleKey.BLE_ADDRESS -> mDeviceInfo.mBleAddress.toByteArray(Charsets.UTF_8)
            BleKey.POWER -> byteArrayOf(mPower.toByte())
            // coachings are listed by id only: count, then the ids
            BleKey.COACHING -> mIdLists[bleKey]?.keys.orEmpty().let { ids ->
                byteArrayOf(ids.size.toByte()) + ids.map { it.toByte() }.toByteArray()
            }
            // WeChat Pay as the watch holds it (mSettings); a watch never certified answers not activated
            BleKey.WECHAT_PAY_SET -> mSettings[bleKey] ?: BleWechatPaySettings(1, 0,
                mDeviceInfo.mBleAddress.split(":").map { it.toInt(16).toByte() }.toByteArray()).toByteArray()
            in ID_KEYS -> {
                val out = ByteArrayOutputStream()
                mIdLists[bleKey]?.values?.forEach { out.write(it) }
                out.toByteArray()
            }
            // the IMEI/SN slot asked for (its type) as a new watch holds it: empty
            BleKey.DEVICE_UNIQUE_DATA_SET -> mSettings[bleKey] ?: asked.copyOf(1)
            else -> mSettings[bleKey] ?: ByteArray(0)
        }
    }

    companion object {
        const val CCC_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb"

        /** A frame is sent again at most this often. */
        const val MAX_RESENDS = 3

        /** Keys outside IO that the app streams to (the pay SDKs' data for the watch's pay apps). */
        private val STREAM_KEYS = setOf(BleKey.THIRD_PARTY_DATA)

        private val ID_KEYS = setOf(
            BleKey.ALARM, BleKey.SCHEDULE, BleKey.COACHING, BleKey.WORLD_CLOCK, BleKey.STOCK,
            BleKey.SMS_QUICK_REPLY_CONTENT, BleKey.LOVE_TAP_USER, BleKey.MEDICATION_REMINDER,
            BleKey.MEDICATION_ALARM,
        )
    }
}
