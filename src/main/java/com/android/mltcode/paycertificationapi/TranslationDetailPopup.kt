/*
 * Shows a bottom popup with the details of a saved translation audio (duration, text number, file
 * size, time) and offers copy, export and delete actions. init inflates the layout into
 * contentContainer and looks up the detail views. Each string property's setter writes into its
 * view. Each action click reports one of the ACTION_ constants to onActionListener and then closes
 * the popup.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.telnevio.smartv3.R

class TranslationDetailPopup(activity: Activity) : BottomPopupWindow(activity) {
    /**
     * Receives ACTION_COPY, ACTION_EXPORT or ACTION_DELETE; its Boolean result is never read here.
     * When it is null, the action buttons only dismiss.
     */
    var onActionListener: ((Int) -> Boolean)? = null
    /**
     * The empty initial value does not run the setter, so durationView is only touched after init
     * has assigned it.
     */
    var duration: String = ""
        set(value) {
            field = value
            durationView.text = value
        }
    var textNumber: String = ""
        set(value) {
            field = value
            textNumberView.text = value
        }
    var fileSize: String = ""
        set(value) {
            field = value
            fileSizeView.text = value
        }
    var time: String = ""
        set(value) {
            field = value
            timeView.text = value
        }
    var durationView: TextView
    var textNumberView: TextView
    var fileSizeView: TextView
    var timeView: TextView

    init {
        isClippingEnabled = true
        rootLayout.setPadding(0, 0, 0, 0)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // Passing contentContainer as the parent attaches the inflated layout to it directly.
        LayoutInflater.from(mActivity)
            .inflate(R.layout.pop_save_translation_detail, contentContainer)
        durationView = contentContainer.findViewById(R.id.pop_translation_detail_audio_duration)
        textNumberView = contentContainer.findViewById(R.id.pop_translation_detail_audio_text_number)
        fileSizeView = contentContainer.findViewById(R.id.pop_translation_detail_audio_file_size)
        timeView = contentContainer.findViewById(R.id.pop_translation_detail_audio_time)

        contentContainer.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        // The second generic action button is hidden; only action1 remains, and it just closes the
        // popup.
        contentContainer.findViewById<View>(R.id.action2).visibility = View.GONE
        contentContainer.findViewById<View>(R.id.pop_translation_detail_copy_text)
            .setOnClickListener {
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
                onActionListener?.invoke(ACTION_COPY)
                dismiss()
            }

        contentContainer.findViewById<View>(R.id.pop_translation_detail_export)
            .setOnClickListener {
                onActionListener?.invoke(ACTION_EXPORT)
                dismiss()
            }

        contentContainer.findViewById<View>(R.id.pop_translation_detail_delete_audio)
            .setOnClickListener {
                onActionListener?.invoke(ACTION_DELETE)
                dismiss()
            }
    }

    companion object {
        /**
         * Values passed to onActionListener to say which button was tapped.
         */
        const val ACTION_COPY = 0x01
        const val ACTION_EXPORT = 0x02
        const val ACTION_DELETE = 0x03
    }
}
