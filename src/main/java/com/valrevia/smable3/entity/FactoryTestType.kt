package com.valrevia.smable3.entity

/** The value of FACTORY_TEST: enter or leave the watch's factory test. */
enum class FactoryTestType(val type: Int) {
    ENTER(1),
    EXIT(0);
}
