package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.ExtraPackageData
import com.valrevia.smable3.entity.BleDeviceLanguagesItem

/**
 *  Desciption: 用于描述一个可选的语言列表item，简单的封装
 */
open class LanguageSelectItem(
    open var language : BleDeviceLanguagesItem?,//语言
    open var extraData: ExtraPackageData?,//语曲包
    open var title:String = "",
    open var titleSub :String = "",
    open var selected :Boolean = false,
)
