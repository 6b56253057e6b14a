/*
 * Bottom popup showing a title, a scrollable message and up to two action buttons, inflated from a
 * layout into the inherited content container. Each setter stores its value and updates its view
 * at once, hiding the view for an empty title, a zero title resource or null content. The buttons
 * dismiss the popup after a click unless their handler returns false.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R

/**
 *  Desciption: 纯文字弹窗
 */
class MessagePopup(
    activity: Activity,
    layoutRes: Int = R.layout.pop_message

    ):BottomPopupWindow(activity){
    private val titleView: TextView
    private val contentView: TextView
    private val positiveView: TextView
    private val negativeView: TextView

    /**
     * Zero means no title resource; setTitleRes hides the title view for it.
     */
    private var titleRes: Int = 0
    private var title: String = ""
    private var message: String? = null
    private var contentRes: Int? = null
    private var textColor = Color.BLACK
    private var contentGravity : Int? = Gravity.LEFT

    init {
        // The views below are looked up after inflating, so the layout needs tv_title, tv_content,
        // action1 and action2.
        LayoutInflater.from(this.mActivity).inflate(layoutRes,contentContainer)

        titleView = contentContainer.findViewById(R.id.tv_title)
        contentView = contentContainer.findViewById(R.id.tv_content)

        // Lets long messages scroll inside the content view.
        contentView.movementMethod = ScrollingMovementMethod.getInstance()

        positiveView = contentContainer.findViewById(R.id.action1)
        negativeView = contentContainer.findViewById(R.id.action2)
    }

     fun setTitle(value:String){
        title = value
        // title and titleRes drive the same view, so whichever setter runs last decides what it
        // shows.
        if (TextUtils.isEmpty(title)){
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
    }

    fun setTitleRes(titleRes:Int){
        this.titleRes = titleRes
        if (titleRes == 0) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.setText(titleRes)
        }
    }

    fun setMessage(message: String?) {
        this.message = message
        // Only null hides the content; an empty string keeps the view visible and blank.
        if (this.message == null) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = message
        }
    }

    fun getMessage() = message

    fun setContentRes(contentRes: Int?){
        this.contentRes = contentRes
        if (contentRes == null) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.setText(contentRes)
        }
    }

    fun getContentRes() = contentRes

    fun getTitleRes() = titleRes

    fun getTitle() = title

    fun getTextColor() = textColor

    /**
     * Colors the title only; the content view keeps its own color.
     */
    fun setTextColor(color : Int){
        textColor = color
        titleView.setTextColor(color)
    }

    fun getGravity2() = contentGravity

    fun setGravity(gravity:Int?){
        this.contentGravity = gravity
        contentView.gravity = gravity!!
    }

    fun setPositiveButton(
        textRes: Int ?=null,
        onClick: (() -> Boolean)? = null
    ){
        // Null text hides the button and returns before a click listener is set.
        if (textRes ==null){
            positiveView.visibility = View.GONE
            return
        } else {
            positiveView.visibility = View.VISIBLE
            positiveView.setText(textRes!!)
        }
        positiveView.setOnClickListener {
            // A null handler dismisses on every click; otherwise true dismisses and false keeps
            // the popup open.
            if (onClick == null || onClick()){
                dismiss()
            }
        }
    }

    fun setNegativeButton(
        textRes: Int,
        onClick: (() -> Boolean)? = null
    ){
        // Unlike the positive button, this one is never hidden here and always needs a text
        // resource.
        negativeView.setText(textRes)
        negativeView.setOnClickListener {
            if (onClick == null || onClick()){
                dismiss()
            }
        }
    }

    fun getNegativeView(): TextView{
        return negativeView
    }
}
