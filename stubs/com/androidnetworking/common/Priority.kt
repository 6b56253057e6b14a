package com.androidnetworking.common

/** Stand-in for android-networking (not served): a request's priority; kept, not acted on. */
enum class Priority { LOW, MEDIUM, HIGH, IMMEDIATE }
