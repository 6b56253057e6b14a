package com.telnevio.smartv3

import android.annotation.SuppressLint

/**
 * The flavor layer between the shared start (BaseApp) and this build's application (NApp).
 */
@SuppressLint("Registered")
open class App : BaseApp()
