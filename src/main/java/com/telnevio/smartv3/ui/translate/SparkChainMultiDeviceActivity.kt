/*
 * Runs a two-sided spoken translation screen. Each side's record button requests audio
 * permissions, marks that ear side in the view model and toggles recording. The view model's flows
 * drive the screen: new AI messages are appended to the list, scrolled into view and sent to the
 * device as BLE text packets; audio paths go to the adapter; recording and language flows redraw
 * the icons and language labels. Language pickers report back through onActivityResult with
 * request code 1 for the left side and 2 for the right. Leaving through back or the title button
 * saves all data first.
 */
package com.telnevio.smartv3.ui.translate

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AiMessageData
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.PermissionHelper
import com.android.mltcode.paycertificationapi.setThrottledClickListener
import com.android.mltcode.paycertificationapi.TranslateModule
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.otherdevice.charge.ChooseLanguageActivity
import com.telnevio.smartv3.ui.translate.sparkchain.SparkChainMultiDeviceViewModel
import com.telnevio.smartv3.ui.translate.sparkchain.SparkChainMultiDeviceViewModelFactory
import com.telnevio.smartv3.ui.translate.sparkchain.TranslateSessionListActivity
import com.telnevio.smartv3.util.collectInLifecycle
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SparkChainMultiDeviceActivity : BaseActivity() {
    /**
     * The use case is bound to lifecycleScope. Being lazy, it is built only when the view model is
     * first requested.
     */
    private val factory by lazy {
        SparkChainMultiDeviceViewModelFactory(TranslateModule.createLocalSparkChainAsrUseCase(lifecycleScope))
    }
    /**
     * ViewModelProvider keeps one instance per activity store and calls the factory only when none
     * exists yet.
     */
    private val viewModel by lazy { ViewModelProvider(this, factory).get(SparkChainMultiDeviceViewModel::class.java) }
    private val leftRecordIv by lazy { findViewById<ImageView>(R.id.left_recording_img) }
    private val rightRecordIv by lazy { findViewById<ImageView>(R.id.right_recording_img) }
    private val recyclerview by lazy { findViewById<RecyclerView>(R.id.rv) }
    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }
    private val transformLanguageImg by lazy { findViewById<ImageView>(R.id.transform_language_img) }
    private val dialogueTranslationLeftTv by lazy { findViewById<TextView>(R.id.dialogue_translation_left_tv) }
    private val dialogueTranslationRightTv by lazy { findViewById<TextView>(R.id.dialogue_translation_right_tv) }
    /**
     * The adapter is built during field initialisation, but the play callback reads the lazy
     * viewModel only when an item is tapped, so no view model is created here.
     */
    val adapter = TranslateMultiDeviceAdapter().also {
        it.setPlayListener(object:TranslateMultiDeviceAdapter.PlayListener{
            override fun play(path: String) {
                viewModel.playAiMessageAudioPath(path)
            }
        })
    }

    override fun layoutId() = R.layout.activity_sparkchain_multidevice

    /**
     * The current ear side shows the recording icon while recording; otherwise each side shows
     * its own idle icon (both sides are drawn, so the right one can be tapped before it is used).
     */
    private fun changeRecordState(isRecording: Boolean = false) {
        // Read once so both icons agree on which side is active; the other side keeps its idle
        // icon even while recording.
        val left = viewModel.isLeftEarType()
        leftRecordIv.setImageResource(if (isRecording && left) R.drawable.icon_translate_face_end else R.drawable.icon_translate_face)
        rightRecordIv.setImageResource(if (isRecording && !left) R.drawable.icon_translate_face_end else R.drawable.icon_translate_face_blue)
    }

    fun initListener() {
        recyclerview.adapter = adapter
        // Left uses the default argument of setCurrentAudioDeviceType and right passes false. The
        // side is set before startOrStopRecord so the toggle applies to the tapped side.
        leftRecordIv.setThrottledClickListener {
            PermissionHelper.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
                viewModel.setCurrentAudioDeviceType()
                viewModel.startOrStopRecord()
            }
        }
        rightRecordIv.setThrottledClickListener {
            PermissionHelper.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
                viewModel.setCurrentAudioDeviceType(false)
                viewModel.startOrStopRecord()
            }
        }

        transformLanguageImg.setOnClickListener {
            // Swapping languages is refused while recording, which keeps the active side's
            // language stable mid-utterance.
            if (viewModel.recording.value) {
                ToastUtils.showLong(getString(R.string.recording_tip))
            }else{
                startRotateAnimation()
            }
        }
        dialogueTranslationLeftTv.setOnClickListener {
            if (viewModel.recording.value) {
                ToastUtils.showLong(getString(R.string.recording_tip))
            } else {
                // The current left language travels as mArg3, and request code 1 tells
                // onActivityResult which side the answer belongs to.
                val bundle = Bundle()
                bundle.putString("mArg0", null)
                bundle.putInt("mArg1", 4)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", viewModel.pageLeftLanguageFlow.value)
                val intent = Intent(this, ChooseLanguageActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 1)
            }
        }
        dialogueTranslationRightTv.setOnClickListener {
            if (viewModel.recording.value) {
                ToastUtils.showLong(getString(R.string.recording_tip))
            } else {
                val bundle = Bundle()
                bundle.putString("mArg0", null)
                bundle.putInt("mArg1", 4)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", viewModel.pageRightLanguageFlow.value)
                val intent = Intent(this, ChooseLanguageActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 2)
            }
        }
        abhTitleRight.setOnClickListener {
            startActivity(Intent(this@SparkChainMultiDeviceActivity, TranslateSessionListActivity::class.java))
        }

        // The callback disables itself before re-dispatching, so the dispatcher falls through to
        // the default back handling instead of re-entering this handler. It is re-enabled
        // afterwards.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                viewModel.saveAllDataAndExit()
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    // Blocks another language swap while the swap animation is running
    private var rotateAnimationSwitching = false

    fun startRotateAnimation() {
        // A second tap during the 500 ms spin is ignored, so one animation maps to one swap.
        if (rotateAnimationSwitching) return
        // The languages are swapped at once; the animation is only visual.
        viewModel.pageExchangeLeftAndRightLanguage()
        transformLanguageImg.clearAnimation()
        // From 360 to 0 degrees around the view's centre, so one full turn counterclockwise per
        // 500 ms cycle.
        val animation = RotateAnimation(
            360f, 0f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        val duration = 500L
        animation.duration = duration
        // Repeats indefinitely; the coroutine below stops it after one duration, so the user sees
        // a single turn.
        animation.repeatCount = RotateAnimation.INFINITE
        rotateAnimationSwitching = true
        transformLanguageImg.startAnimation(animation)
        // Runs in lifecycleScope, so the reset is cancelled together with the activity.
        lifecycleScope.launch {
            delay(duration)
            animation.cancel()
            transformLanguageImg.clearAnimation()
            rotateAnimationSwitching = false
        }
    }

    private fun collectData() {
        // Each emitted path is handed to the adapter to update an existing entry rather than add a
        // new one.
        collectInLifecycle(viewModel.audioPathFlow) {
            adapter.updateLastAudioPathByEmpty(it)
        }
        collectInLifecycle(viewModel.aiMessageFlow) { message ->
            val msg = AiMessageData(message.audioPath, message.personType ?: 1, message.originalText, message.translatedText)
            adapter.add(msg)
            // After add, itemCount - 1 is the new message, e.g. 5 items gives position 4.
            recyclerview.scrollToPosition(adapter.itemCount - 1)
            // Every message shown in the list is also offered to the device.
            prepareSendAudioText(msg)
        }
        collectInLifecycle(viewModel.recording) {
            changeRecordState(it)
        }
        collectInLifecycle(viewModel.pageLeftLanguageFlow) {
            dialogueTranslationLeftTv.text = it.name
        }
        collectInLifecycle(viewModel.pageRightLanguageFlow) {
            dialogueTranslationRightTv.text = it.name
        }
    }


    override fun init(bundle: Bundle?) {
    }

    override fun initView() {
        initListener()
        collectData()
    }

    /**
     * Saves, then calls finish directly, so this path does not go through the back callback.
     */
    fun onTitleLeftClick(view: View) {
        viewModel.saveAllDataAndExit()
        finish()
    }

    /**
     * Source text goes out with mType 0 and translated text with mType 1. Each is sent only
     * when non-empty, so a message carrying one text produces one packet. Both packets share the
     * same timestamp.
     */
    fun prepareSendAudioText(msgData: AiMessageData) {
        // Taken once so the source and translated packets carry the same timestamp.
        val timestamp = System.currentTimeMillis()
        val mode = BleVoice.BleVoiceMode.AI_TRANSLATE.flag
        var audioTextItem = BleVoice(
            0, 0,
            mode,
            null, timestamp, null
        )
        val textOne = msgData.sourceText()
        if (textOne != null && textOne.isNotEmpty()) {
            audioTextItem = audioTextItem.copy(mType = 0, mContent = msgData.sourceText() ?: "")
            sendAudioTextToDevice(audioTextItem)
        }
        val textTwo = msgData.translatedText()
        if (textTwo != null && textTwo.isNotEmpty()) {
            // Copying from the already-modified item is harmless because both mType and
            // mContent are overwritten.
            audioTextItem = audioTextItem.copy(mType = 1, mContent = msgData.translatedText() ?: "")
            sendAudioTextToDevice(audioTextItem)
        }
    }

    private fun sendAudioTextToDevice(audioTextItem: BleVoice) {
        // Nothing is sent when DeviceStatus.isFw37OrS2Le is true. Otherwise each packet goes out
        // with BleKeyFlag.UPDATE.
        if (!DeviceStatus.isFw37OrS2Le) {
            BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, audioTextItem)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // resultCode is not checked, so a cancelled picker yields a null data and
                // therefore a null language, which is passed on to the view model as is.
                val chooseLanguageData = data?.getSerializableExtra("language")
                        as LanguageTranslationData?
                // When the new left language matches the right one, the swap runs in its place so
                // both sides stay distinct.
                if (viewModel.isEqualOtherLanguage(chooseLanguageData)) {
                    startRotateAnimation()
                } else {
                    viewModel.pageLanguageSideUpdate(chooseLanguageData, 1)
                }
            }
            2 -> {
                val chooseLanguageData = data?.getSerializableExtra("language")
                        as LanguageTranslationData?
                if (viewModel.isEqualOtherLanguage(chooseLanguageData, false)) {
                    startRotateAnimation()
                } else {
                    // Side 2 tells the view model to replace the right language.
                    viewModel.pageLanguageSideUpdate(chooseLanguageData, 2)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
