package com.telnevio.smartv3.otherdevice.charge

import com.brinomex.androidbase.base.BaseActivity

/** The screens of the charging-case earphones. */
abstract class BaseChargeActivity : BaseActivity()
