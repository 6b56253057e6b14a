package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/**
 * Stand-in for the game SDK's store screen (the watch's motion games), which no registry serves:
 * it opens and says that the game store cannot be had here.
 */
class GameStoreActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Game store (stand-in): the game SDK is not available" })
    }
}
