package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.tenmeter.smlibrary.entity.SMGameInfo
import com.tenmeter.smlibrary.entity.SMIconListParent
import com.tenmeter.smlibrary.listener.IIconCallback
import com.tenmeter.smlibrary.utils.SMGameClient

/**
 * Stand-in for the motion-game SDK's store screen (no registry serves the SDK): the games of its
 * store (SMGameClient), or of one tag's page; a tapped game and the membership button go to the
 * listeners the app set on the client.
 */
class GameStoreActivity : Activity() {

    val games = ArrayList<SMGameInfo>()
    lateinit var listView: ListView
    private lateinit var empty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val client = SMGameClient.getInstance()
        listView = ListView(this)
        empty = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = intent.getStringExtra(EXTRA_TAG) ?: "Games" })
            addView(Button(context).apply {
                text = "VIP"
                setOnClickListener { client.vipPayClickListener?.onVipPayClick(this@GameStoreActivity) }
            })
            addView(empty)
            addView(listView)
        })
        listView.setOnItemClickListener { _, _, position, _ ->
            client.itemClickListener?.onItemClick(this, games[position])
        }
        @Suppress("DEPRECATION")
        val tagGames = intent.getParcelableArrayListExtra<SMGameInfo>(EXTRA_GAMES)
        if (tagGames != null) show(tagGames)
        else client.getIconLists(object : IIconCallback {
            override fun onError(s: String?) {
                empty.text = s
            }

            override fun onSuccessFul(list: List<SMIconListParent>?) {
                show(list.orEmpty().flatMap { it.gameList })
            }
        })
    }

    private fun show(list: List<SMGameInfo>) {
        games.clear()
        games.addAll(list)
        empty.text = if (games.isEmpty()) "No games" else ""
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, games.map { it.gameName })
    }

    companion object {
        const val EXTRA_TAG = "tagName"
        const val EXTRA_GAMES = "gameList"
    }
}
