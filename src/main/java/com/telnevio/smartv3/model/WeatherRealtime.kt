package com.telnevio.smartv3.model

/** The current weather as last received, kept as JSON; the weather screen shows its place name. */
data class WeatherRealtime(var name: String = "")
