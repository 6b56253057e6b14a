package com.telnevio.smartv3.otherdevice.charge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.model.getCallTranslationLanguageList
import com.telnevio.smartv3.model.getTranslationLanguageList

/**
 * Picks a translation language for the screen that opened it (mArg1: 1 the call translation, 3
 * the simultaneous interpretation, 4 the two-person translation); the current one (mArg3) is checked. A tap
 * returns the language under "language" with RESULT_OK.
 */
class ChooseLanguageActivity : BaseActivity() {
    private lateinit var languages: List<LanguageTranslationData>

    override fun layoutId(): Int = R.layout.activity_choose_language

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.choose_language)
        languages = if (mArg1 == 1) getCallTranslationLanguageList() else getTranslationLanguageList()
        val current = (mArg3 as? LanguageTranslationData)?.name
        val listView = findViewById<ListView>(R.id.list_view)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, languages.map { it.name })
        val checked = languages.indexOfFirst { it.name == current }
        if (checked >= 0) listView.setItemChecked(checked, true)
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("language", languages[position]))
            finish()
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
