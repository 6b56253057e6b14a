@file:JvmName("ServerAddress")

package com.telnevio.smartv3.util

import com.telnevio.smartv3.network.Api

/** The app's server the requests go to (what the upgrade screens log). */
fun getServerAddress(): String = Api.BASE_URL
