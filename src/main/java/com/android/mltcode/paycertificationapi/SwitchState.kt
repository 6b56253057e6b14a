package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.StringUtils
import com.telnevio.smartv3.R

/** The text of a watch switch as the settings rows show it: 1 is on, any other value off. */
fun Int.formatSwitchState(): String =
    StringUtils.getString(if (this == 1) R.string.switch_state_on else R.string.off_text)
