@file:JvmName("ServerName")

package com.telnevio.smartv3.util

import com.android.mltcode.paycertificationapi.SpStore

/** The name of the server region the user picked (kept as SERVER_NAME when it was picked). */
fun serverName(): String = SpStore.userSp.getString("SERVER_NAME")
