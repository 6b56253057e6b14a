/*
 * Bottom popup that inflates the pop_load layout into the inherited contentContainer and exposes a
 * title line and a content line. Each line is driven by two setters, a text one and a resource
 * one, which share the same view: whichever was set last decides the shown text and visibility.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R

class LoadPopup : BottomPopupWindow {
    val titleView: TextView
    val contentView: TextView

    /**
     * Touching outside does not dismiss this popup; the layout must contain tv_title and
     * tv_content, or the !! lookups throw during construction.
     */
    constructor(activity: Activity) : super(activity) {
        cancelOnTouchOutside = false
        LayoutInflater.from(this@LoadPopup.mActivity)
            .inflate(R.layout.pop_load, contentContainer)
        titleView = contentContainer.findViewById<TextView>(R.id.tv_title)!!
        contentView = contentContainer.findViewById<TextView>(R.id.tv_content)!!
    }

    /**
     * Both null and empty strings hide the title; any other value shows it, overriding a title set
     * through titleResId.
     */
    var titleText: String = ""
        set(value) {
            field = value
            if (TextUtils.isEmpty(titleText)) {
                this.titleView.visibility = View.GONE
            } else {
                this.titleView.visibility = View.VISIBLE
                titleView.setText(titleText)
            }
        }

    /**
     * 0 is treated as no resource and hides the title; any other id is passed to setText as a
     * string resource.
     */
    var titleResId: Int = 0
        set(value) {
            field = value
            if (titleResId == 0) {
                this.titleView.visibility = View.GONE
            } else {
                this.titleView.visibility = View.VISIBLE
                titleView.setText(titleResId)
            }
        }

    /**
     * Only null hides the content; an empty string keeps the view visible with no text.
     */
    var contentText: String? = null
        set(value) {
            field = value
            if (null == value) {
                this.contentView.visibility = View.GONE
            } else {
                this.contentView.visibility = View.VISIBLE
                contentView.text = value
            }
        }
    /**
     * Null hides the content; a non-null id is shown as a string resource, replacing any
     * contentText.
     */
    var contentResId: Int? = null
        set(value) {
            field = value
            if (null == value) {
                this.contentView.visibility = View.GONE
            } else {
                this.contentView.visibility = View.VISIBLE
                contentView.setText(value)
            }
        }

}
