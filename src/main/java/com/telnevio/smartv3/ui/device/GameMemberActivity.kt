/*
 * Shows the game membership screen: a fixed title, a back handler that finishes, and a bottom
 * button that hands off to GameStoreManager.openPayPage with this activity. Both handlers take a
 * View, the signature a layout's onClick attribute calls.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.GameStoreManager
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/**
 * The game membership (GameStoreManager.openGameMember, signed in only): its button opens the
 * membership's order page (GameStoreManager.openPayPage).
 */
class GameMemberActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_game_member

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.game_member)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onBottomClick(view: View) {
        GameStoreManager.openPayPage(this)
    }
}
