package com.valrevia.smable3

/**
 * What a command does with its key: the third byte of every command payload.
 */
enum class BleKeyFlag(val mBleKeyFlag: Int) {
    UPDATE(0x00),
    READ(0x10),
    READ_CONTINUE(0x11),
    CREATE(0x20),
    DELETE(0x30),
    RESET(0x40),
    NONE(0xFF);

    companion object {
        @JvmStatic
        fun of(flag: Int): BleKeyFlag = values().firstOrNull { it.mBleKeyFlag == flag } ?: NONE
    }
}
