package com.telnevio.smartv3.util

import com.telnevio.smartv3.model.ExternalKeyManager

/** For the log: a key's values with their first characters only. */
fun ExternalKeyManager.toLogString() =
    "ExternalKeyManager(first=${first.take(4)}…, second=${second.take(4)}…, timestamp=$timestamp)"
