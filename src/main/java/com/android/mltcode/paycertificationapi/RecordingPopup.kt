/*
 * Popup that inflates the given layout into BasePopup's content container, plays a GIF in one
 * image and switches the other image's drawable with clearSelected. The layout must contain both
 * image ids.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R

class RecordingPopup(activity: Activity, layoutRes: Int = R.layout.pop_recording) : BasePopup(activity) {
  val recordingImage: ImageView
  val clearImage: ImageView

  /**
   * The setter does not run for the initial true, so clearImage keeps the layout's own drawable
   * until the property is assigned.
   */
  var clearSelected = true
    set(value) {
      field = value
      if (value) {
        clearImage.setImageResource(R.drawable.pop_recording_clear_selector_img)
      } else {
        clearImage.setImageResource(R.drawable.pop_recording_clear_img)
      }
    }

  init {
    //设置其他属性
    isClippingEnabled = true
    // Zero padding lets the inflated content reach the popup's edges.
    rootLayout.setPadding(0, 0, 0, 0)

    softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    //设置布局文件
    LayoutInflater.from(context).inflate(layoutRes, contentContainer)
    recordingImage = contentContainer.findViewById(R.id.pop_recording_img)
    Glide.with(context).asGif().load(R.drawable.pop_recording_animation_img).into(recordingImage)

    clearImage = contentContainer.findViewById(R.id.pop_recording_clear_img)
  }
}
