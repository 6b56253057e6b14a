package com.telnevio.smartv3.ui.translate.websocket

/**
 * How a websocket translation runs: STREAM sends the microphone live and plays the answer as it
 * comes; FILE records and plays the answer from its local file.
 */
enum class TranslateUseCaseMODE {
    STREAM,
    FILE,
}
