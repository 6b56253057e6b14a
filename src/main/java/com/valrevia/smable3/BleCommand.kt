package com.valrevia.smable3

/**
 * The group a BleKey belongs to; its value is the high byte of the key on the wire.
 */
enum class BleCommand(val mCommand: Int) {
    UPDATE(0x01),
    SET(0x02),
    CONNECT(0x03),
    PUSH(0x04),
    DATA(0x05),
    CONTROL(0x06),
    IO(0x07),
    NONE(0xFF);

    companion object {
        @JvmStatic
        fun of(command: Int): BleCommand = values().firstOrNull { it.mCommand == command } ?: NONE
    }
}
