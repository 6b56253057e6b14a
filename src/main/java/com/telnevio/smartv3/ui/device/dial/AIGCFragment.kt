/*
 * Reads the typed text on each tap of Generate and skips blank input. It refuses a new request
 * while AIWatchFaceManager is still generating. tv_status shows the generating text until the
 * callback either clears it on success or replaces it with the error.
 */
package com.telnevio.smartv3.ui.device.dial

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager

/**
 * The AIGC tab of the watch-face screen (legacy firmware): a face drawn from the words typed,
 * made and sent to the watch by AIWatchFaceManager.
 */
class AIGCFragment : BaseFragment() {

    private val etQuery: EditText by lazy { mView.findViewById(R.id.et_query) }
    private val tvStatus: TextView by lazy { mView.findViewById(R.id.tv_status) }

    override fun layoutId() = R.layout.fragment_aigc

    override fun init(savedInstanceState: Bundle?) {
        // The manager gets the application each time this fragment initialises, before any
        // Generate tap can reach startGenerate.
        AIWatchFaceManager.init(mActivity.application)
    }

    override fun initView() {
        mView.findViewById<TextView>(R.id.btn_generate).setOnClickListener {
            // Trimmed first, so text made only of spaces counts as empty and sends nothing.
            val query = etQuery.text.toString().trim()
            if (query.isEmpty()) return@setOnClickListener
            // The toast answers a second tap while a face is being made; the status text is left
            // as it is.
            if (AIWatchFaceManager.generating) {
                ToastUtils.showLong(R.string.generating)
                return@setOnClickListener
            }
            tvStatus.setText(R.string.generating)
            AIWatchFaceManager.startGenerate(query, object : ResultCallback<String> {
                // The result string is not shown; success only clears the status line.
                override fun handleResponse(t: String?) {
                    tvStatus.text = ""
                }

                override fun handleError(error: String) {
                    tvStatus.text = error
                }
            })
        }
    }
}
