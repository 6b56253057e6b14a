/*
 * Reads a BleCoaching from the stored JSON once in init and keeps it as the object the screen
 * edits. On save, the edited fields are copied back into that same object before it is written out
 * again, so the parts this screen does not edit, such as the segments, pass through unchanged.
 * init must run before initView and onSaveClick, because both use mCoaching.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.valrevia.smable3.entity.BleCoaching

/**
 * Edits the coaching CoachingsActivity left as JSON in the object editor's preferences (under
 * BleCoaching's class name): title, description and how often its segments repeat. Save writes it
 * back under the same key and returns RESULT_OK; back leaves it unchanged.
 */
class CoachingEditActivity : BaseActivity() {

    private val etTitle by lazy { findViewById<EditText>(R.id.et_coaching_title) }
    private val etDescription by lazy { findViewById<EditText>(R.id.et_coaching_description) }
    private val etRepeat by lazy { findViewById<EditText>(R.id.et_coaching_repeat) }
    private val llSegments by lazy { findViewById<LinearLayout>(R.id.ll_coaching_segments) }

    private lateinit var mCoaching: BleCoaching

    override fun layoutId() = R.layout.activity_coaching_edit

    override fun init(bundle: Bundle?) {
        // When fromJson gives null, a new BleCoaching is edited instead, and saving then writes
        // that fresh coaching under the key.
        mCoaching = Gson().fromJson(SpStore.objectEditorSp.getString(BleCoaching::class.java.name), BleCoaching::class.java)
            ?: BleCoaching()
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.exercise_course)
        etTitle.setText(mCoaching.mTitle)
        etDescription.setText(mCoaching.mDescription)
        etRepeat.setText(mCoaching.mRepeat.toString())
        // Each segment is only listed as one TextView with its name and completion value; none of
        // them can be edited here.
        mCoaching.mSegments.forEach { segment ->
            llSegments.addView(TextView(this).apply { text = "${segment.mName} ${segment.mCompletionValue}" })
        }
    }

    fun onSaveClick(view: View) {
        mCoaching.mTitle = etTitle.text.toString().trim()
        mCoaching.mDescription = etDescription.text.toString().trim()
        // A number is clamped to 1..255, so 0 becomes 1 and 300 becomes 255. Empty or non-numeric
        // text keeps the previous repeat count.
        mCoaching.mRepeat = etRepeat.text.toString().toIntOrNull()?.coerceIn(1, 255) ?: mCoaching.mRepeat
        SpStore.objectEditorSp.put(BleCoaching::class.java.name, Gson().toJson(mCoaching))
        setResult(RESULT_OK)
        finish()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
