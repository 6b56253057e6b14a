package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.GameStoreManager
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.tenmeter.smlibrary.entity.SMGameInfo

/**
 * A game tapped in the game SDK's store (GameStoreManager.openGameDetail hands it on as "mArg2"):
 * its name, and the button that starts it through GameStoreManager.startGame.
 */
class GameDetailActivity : BaseActivity() {

    private val mGame: SMGameInfo? get() = mArg2 as? SMGameInfo

    override fun layoutId() = R.layout.activity_game_detail

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = mGame?.gameName
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onBottomClick(view: View) {
        mGame?.let { GameStoreManager.startGame(it, this) }
    }
}
