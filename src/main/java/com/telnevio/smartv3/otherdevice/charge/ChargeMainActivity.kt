package com.telnevio.smartv3.otherdevice.charge

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker

/**
 * The home of the charging-case earphones (DeviceStatus.startMainActivity opens it for them in
 * place of MainActivity): the sound effects, the call translation and the firmware check.
 */
class ChargeMainActivity : BaseChargeActivity() {

    override fun layoutId(): Int = R.layout.activity_charge_main

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<View>(R.id.charge_sound_effects).setOnClickListener {
            startActivity(Intent(this, SoundEffectsActivity::class.java))
        }
        findViewById<View>(R.id.charge_call_translation).setOnClickListener {
            startActivity(Intent(this, CallTranslationActivity::class.java))
        }
        findViewById<View>(R.id.charge_firmware_upgrade).setOnClickListener {
            DeviceInfoChecker.checkFirmwareUpgrade(FirmwareVersionCallback(this), "N")
        }
    }
}
