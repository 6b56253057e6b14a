/*
 * Holds a device's hardware identification as raw integer codes decoded from a BLE payload, along
 * with enums that map those codes to names. decode() fills the seven fields in a fixed order, one
 * readUInt8() call each, after the base class decode runs. The enum of() functions can then turn a
 * stored code into a named value. The motherboard code has no enum and stays a plain number.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Each field defaults to 0, which is the UNKNOWN code in every enum, so an undecoded instance
 * resolves to UNKNOWN throughout.
 */
data class BleIPCICInfo(
    var mManufacturer: Int = 0,
    var mModel: Int = 0,
    var mMotherboardModel: Int = 0,
    var mCameraManufacturer: Int = 0,
    var mCameraModel: Int = 0,
    var mAntiShakeSensorManufacturer: Int = 0,
    var mAntiShakeSensorModel: Int = 0
) : BleReadable() {

    companion object {
        const val ITEM_LENGTH = 16
    }

    enum class Manufacturer(val value: Int) {
        UNKNOWN(0x00),
        国科微(0x01),
        杰里(0x02),
        君正(0x03),
        全志(0x04);

        /**
         * Prefixes the name with the code as two uppercase hex digits. For example, value 0x04
         * gives "0x04_全志".
         */
        override fun toString(): String {
            return String.format("0x%02X_", value) + name
        }

        companion object {
            /**
             * Searches every entry in turn. Any code without an entry, such as 0x07, returns
             * UNKNOWN instead of throwing.
             */
            fun of(value: Int): Manufacturer {
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    enum class Model(val value: Int) {
        UNKNOWN(0x00),
        GK7202V330(0x01),
        JL7925C(0x02),
        T32(0x03);

        override fun toString(): String {
            return String.format("0x%02X_", value) + name
        }

        companion object {
            fun of(value: Int): Model {
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    enum class CameraModel(val value: Int) {
        UNKNOWN(0x00),
        GC05A2(0x01),
        GC08A8(0x02),
        OV5670(0x03),
        GC1029(0x04);

        override fun toString(): String {
            return String.format("0x%02X_", value) + name
        }

        companion object {
            fun of(value: Int): CameraModel {
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    enum class CameraManufacturer(val value: Int) {
        UNKNOWN(0x00),
        格科微(0x01),
        OV(0x02);

        override fun toString(): String {
            return String.format("0x%02X_", value) + name
        }

        companion object {
            fun of(value: Int): CameraManufacturer {
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    enum class AntiShakeSensorModel(val value: Int) {
        UNKNOWN(0x00),
        LIS2DOC(0x01);

        override fun toString(): String {
            return String.format("0x%02X_", value) + name
        }

        companion object {
            fun of(value: Int): AntiShakeSensorModel {
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    enum class AntiShakeSensorManufacturer(val value: Int) {
        UNKNOWN(0x00),
        ST(0x01);

        override fun toString(): String {
            return String.format("0x%02X_", value) + name
        }

        companion object {
            fun of(value: Int): AntiShakeSensorManufacturer {
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    /**
     * The base decode runs before any field is read. The reads below are positional, so reordering
     * these lines would assign codes to the wrong fields.
     */
    override fun decode() {
        super.decode()

        mManufacturer = readUInt8()
        mModel = readUInt8()
        mMotherboardModel = readUInt8() // 主板型号
        mCameraManufacturer = readUInt8()
        mCameraModel = readUInt8()
        mAntiShakeSensorManufacturer = readUInt8() // 防抖传感器 厂商
        mAntiShakeSensorModel = readUInt8() // 防抖传感器 型号

    }
}
