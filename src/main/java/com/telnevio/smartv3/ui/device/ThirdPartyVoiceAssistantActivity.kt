/*
 * Runs a chat screen for a voice assistant. It first checks that a valid device activation is
 * saved and that the stored user has a non-empty dbUrl. Only then does it enable the send button,
 * attach the list adapter and start collecting flows. A typed message goes to the adapter and the
 * view model, then to ChatWithQWManager, whose answerFlow pushes streamed replies back into the
 * same adapter and view model. The view model's chat list flow refills the adapter, a drag on the
 * list turns off auto-scrolling until the next send, and the title buttons close the screen or
 * clear the stored history.
 */
package com.telnevio.smartv3.ui.device

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.ListPopupWindow
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.SendState
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.ChatVoiceAssistantMessage
import com.telnevio.smartv3.dto.ChatEndType
import com.telnevio.smartv3.dto.ChatShowType
import com.telnevio.smartv3.dto.ThirdPartyDeviceInfo
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.ai.SearchOnlineActivity
import com.telnevio.smartv3.util.ChatWithQWManager
import com.telnevio.smartv3.util.collectInLifecycle

class ThirdPartyVoiceAssistantActivity :  BaseActivity() {

    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.thirdPartyChatRv) }
    private val etContent by lazy { findViewById<EditText>(R.id.et_chat_content) }
    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }
    private val abhTitleOtherRight by lazy { findViewById<ImageView>(R.id.abh_title_other_right) }
    private val chatSendBt by lazy { findViewById<Button>(R.id.btn_chat_send) }
    private val mAdapter by lazy { ChatVoiceAssistantAdapter() }


    private var mDeletePopup: MessagePopup? = null

    private val abhTitleCenter by lazy { findViewById<TextView>(R.id.abh_title_center) }
    private val viewKeyboardHeight by lazy { findViewById<View>(R.id.view_keyboard_height) }
    private var mListPop: ListPopupWindow? = null
    private var isSending = false


    override fun layoutId(): Int = R.layout.activity_third_party_voice_assistant

    override fun init(savedInstanceState: Bundle?) {
        // Not activated here yet: the server is asked for the device's activation; once it is saved
        // valid, the screen sets up again.
        if (!ThirdPartyDeviceInfo.isSavedValid) ThirdPartyDeviceInfo.getThirdDeviceInfo {
            // The isFinishing guard keeps a late server callback from setting up views on a screen
            // that is already closing.
            if (ThirdPartyDeviceInfo.isSavedValid && !isFinishing) initView()
        }
    }

    /**
     * Each early return below leaves the send button disabled, with no click listener, adapter or
     * collector attached, so only the title bar is live.
     */
    override fun initView() {
        abhTitleCenter.text = mTitle
        abhTitleRight.isVisible = true
        abhTitleOtherRight.isVisible = false
        abhTitleRight.setImageResource(R.drawable.ai_answer_clean_icon)
        abhTitleOtherRight.setImageResource(R.drawable.ai_answer_network_settings_icon)
        abhTitleOtherRight.setOnClickListener {
            startActivity(Intent(this, SearchOnlineActivity::class.java))
        }
        abhTitleRight.imageTintList = ColorResolver.colorStateList(this, R.color.text_color);
        if (!ThirdPartyDeviceInfo.isSavedValid) {
            chatSendBt.isEnabled = false
            ToastUtils.showLong("请先激活使用")
            return
        }

        // The user is stored as JSON in shared preferences. When nothing is stored, Gson yields
        // null and a default AppUser is used, which then goes through the dbUrl check below.
        val appUser = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        val dbUrl = appUser.dbUrl
        if (dbUrl.isNullOrEmpty()) {
            chatSendBt.isEnabled = false
            ToastUtils.showLong("请先登录使用")
            return
        }
        AppLogger.log("DeviceInfo:${ThirdPartyDeviceInfo.loadSaved()}")

        // Listeners, adapter and collectors are attached only after both checks pass, and
        // initListener is also what turns the send button back on.
        initListener()
        touchListener()
        mRecyclerView.adapter = mAdapter
        collectSendState()
    }
    fun initListener() {
        chatSendBt.setOnClickListener {
            val text = etContent.text?.toString() ?: ""
            sendMessage(text)
        }
        chatSendBt.isEnabled = true
    }

    private fun sendMessage(text: String) {
        if (text.isEmpty()) return
        // This reads the manager's state directly rather than isSending, so a tap while a reply is
        // still streaming is dropped.
        if (chatWithQWManager.state.value == SendState.Sending) return
        KeyboardUtils.hideSoftInput(this)
        // A new send turns auto-scroll back on, even if an earlier drag turned it off.
        mRecyclerViewAutoRefresh = true
        etContent.setText("")
        addSendTextToAdapter(text)
        chatWithQWManager.sendText(text)
    }

    private fun addSendTextToAdapter(text: String) {
        // The user's text is stored as already ended. The placeholder below is marked Sending with
        // showType TO and is added only to the adapter, never to the view model, so it is not
        // persisted.
        val message = chatMsg.copy(data = text, ended = ChatEndType.Ended.flag)
        mAdapter.add(message)
        viewModel.addChatVoice(message)
        mAdapter.add(chatMsg.copy(data = "请稍等...", ended = ChatEndType.Sending.flag, showType = ChatShowType.TO))
        scrollList()
    }
    val viewModel by lazy { ViewModelProvider(this).get(ChatVoiceViewModel::class.java) }
    val chatWithQWManager = ChatWithQWManager()
    /**
     * Used only as a template: every message is a copy of it with data, ended and sometimes
     * showType replaced.
     */
    private val chatMsg = ChatVoiceAssistantMessage()

    private fun scrollList() {
        if (mRecyclerViewAutoRefresh) {
            // Finishing pending item animations first lets the scroll aim at the list's current
            // last position.
            mRecyclerView.itemAnimator?.endAnimations()
            mRecyclerView.smoothScrollToPosition(mAdapter.itemCount - 1)
        }
    }
    /**
     * Cleared by a drag on the list and set again on each send; scrollList checks it before
     * scrolling.
     */
    var mRecyclerViewAutoRefresh = true
    private var mTitle = DeviceStatus.getAssistantName()

    private fun collectSendState() {
        collectInLifecycle(viewModel.chatListResultFlow) {
            if (it != null) {
                // A null emission is ignored. This scroll runs even when auto-scroll is off, and
                // only for a non-empty list, so the position is never -1.
                mAdapter.setData(it)
                if (it.isNotEmpty()) {
                    mRecyclerView.smoothScrollToPosition(mAdapter.itemCount - 1)
                }
            }
        }
        collectInLifecycle(chatWithQWManager.state) {
            isSending = it is SendState.Sending
        }
        collectInLifecycle(chatWithQWManager.answerFlow) {
            // Each streamed chunk carries its own ended flag. The message is updated in the
            // adapter and saved through the view model on every chunk, not just the last one.
            val message = chatMsg.copy(data = it.text, ended = it.ended, showType = ChatShowType.TO)
            mAdapter.addOrUpdateStream(message)
           viewModel.addChatVoice(message)
            scrollList()
        }
    }
    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        // The popup is built on the first click and reused on later ones.
        if (mDeletePopup == null) {
            val messagePopup = MessagePopup(this)
            messagePopup.setTitleRes(R.string.delete_record_remind)
            messagePopup.setPositiveButton(R.string.cancel)
            // Delete clears the stored records through the view model and empties the adapter at
            // once, rather than waiting for the list flow to emit.
            messagePopup.setNegativeButton(R.string.delete) {
                viewModel.deleteAllChatByFunctionType()
                mAdapter.setData(arrayListOf())
                true
            }
            mDeletePopup = messagePopup
        }
        mDeletePopup?.showOnContent()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun touchListener() {
        mRecyclerView.setOnTouchListener() { v, event ->
            when (event.action) {
                // Only a move turns off auto-scroll; plain taps leave it on. Returning false lets
                // the RecyclerView still receive the event and scroll.
                MotionEvent.ACTION_MOVE -> mRecyclerViewAutoRefresh = false
            }
            false
        }
    }

    private var mPayTipPopup: MessagePopup? = null
    override fun onDestroy() {
        super.onDestroy()
        mListPop?.dismiss()
        // Stops the manager's TTS output together with the screen.
        chatWithQWManager.stopTts()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
