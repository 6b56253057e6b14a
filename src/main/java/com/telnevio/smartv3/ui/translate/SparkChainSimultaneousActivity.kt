/*
 * Runs a two-language simultaneous interpretation screen. The view model exposes flows for the
 * left and right page languages, the recording state and the displayed source and translated text,
 * and collectData binds each flow to its views. A tap on the record button toggles recording
 * through the view model, after the audio permissions have been requested. A tap on either
 * language label opens ChooseLanguageActivity with request code 1 or 2, and onActivityResult then
 * either swaps the sides or sets that side. Every display update is also pushed to the connected
 * BLE device, and language changes are refused while recording is on.
 */
package com.telnevio.smartv3.ui.translate

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.PermissionHelper
import com.android.mltcode.paycertificationapi.TranslateModule
import com.android.mltcode.paycertificationapi.setThrottledClickListener
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.otherdevice.charge.ChooseLanguageActivity
import com.telnevio.smartv3.ui.ai_note.AiNoteActivity
import com.telnevio.smartv3.ui.translate.sparkchain.SparkChainTranslateViewModelFactory
import com.telnevio.smartv3.ui.translate.sparkchain.XunFeiTranslateViewModel
import com.telnevio.smartv3.util.collectInLifecycle
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SparkChainSimultaneousActivity : BaseActivity() {

    private val originTextTv: TextView by lazy {
        findViewById<TextView>(R.id.sparkChainOriginTextTv)
    }
    private val translateTv: TextView by lazy {
        findViewById<TextView>(R.id.sparkChainTranslationTextTv)
    }
    private val recordIv: ImageView by lazy {
        findViewById<ImageView>(R.id.sparkChainRecordIv)
    }
    private val abhTitleRight:ImageView by lazy {
        findViewById<ImageView>(R.id.abh_title_right)
    }
    private val transformLanguageImg:ImageView by lazy {
        findViewById<ImageView>(R.id.transform_language_img)
    }
    private val dialogueTranslationLeftTv:TextView by lazy {
        findViewById<TextView>(R.id.dialogue_translation_left_tv)
    }
    private val dialogueTranslationRightTv:TextView by lazy {
        findViewById<TextView>(R.id.dialogue_translation_right_tv)
    }
    private var loadingJob: Job?=null

    /**
     * The use case is bound to this activity's lifecycleScope. Because it is lazy, it is built on
     * the first access to viewModel, which happens during initView.
     */
    private val factory:SparkChainTranslateViewModelFactory by lazy {
        SparkChainTranslateViewModelFactory(TranslateModule.createLocalSparkChainTranslateUseCase(lifecycleScope))
    }
    /**
     * ViewModelProvider, keyed to this activity, hands back an existing XunFeiTranslateViewModel
     * if its ViewModelStore already holds one. The factory is used only when none exists yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this,factory).get(XunFeiTranslateViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.activity_sparkchain_simultaneous
    }

    /**
     * The request codes match those the language labels use: 1 for the left side and 2 for the
     * right. A picker closed without a result gives null data, so languageBean is passed on as
     * null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            1 ->{
                val languageBean = data?.getSerializableExtra("language") as LanguageTranslationData?
                if(viewModel.isEqualOtherLanguage(languageBean)){
                     startRotateAnimation()
                } else {
                    viewModel.pageLanguageSideUpdate(languageBean,1)
                }
            }
            2 ->{
                val languageBean = data?.getSerializableExtra("language") as LanguageTranslationData?
                if(viewModel.isEqualOtherLanguage(languageBean,false)){
                    startRotateAnimation()
                } else {
                    viewModel.pageLanguageSideUpdate(languageBean,2)
                }
            }
        }
    }

    override fun initView() {
        initListener()
        collectData()
    }

    private fun collectData(){
        collectInLifecycle(viewModel.pageLeftLanguageFlow) {
            dialogueTranslationLeftTv.text = it.name
        }
        collectInLifecycle(viewModel.pageRightLanguageFlow){
            dialogueTranslationRightTv.text = it.name
        }
        // Each emission updates both text views and forwards the same two strings to the device,
        // so the device mirrors what the screen shows.
        collectInLifecycle(viewModel.displayFlow){
                originTextTv.text = it.data
                translateTv.text = it.translationText
                sendMsgToDevice(it.data, it.translationText)
        }
        // The recording flag alone decides the button icon: the stop icon while recording, the
        // start icon otherwise.
        collectInLifecycle(viewModel.recordingAndTranslatingFlow){
            if(it){
                recordIv.setImageResource(R.drawable.ic_binaural_stop)
            }else{
                recordIv.setImageResource(R.drawable.ic_binaural_start)
            }
        }
    }

    override fun init(bundle: Bundle?) {

    }

    private fun initListener(){
        // The AI note shortcut is made visible only on devices that pass either capability check.
        // On other devices its visibility stays as the layout sets it.
        if (DeviceCapabilities.checkM3Device()||DeviceCapabilities.isRn01()) {
            abhTitleRight.visibility = View.VISIBLE
        }
        abhTitleRight.setOnClickListener {
            // AiNoteActivity receives its arguments as the extras mArg0 to mArg3. Only mArg1
            // carries a value, the simultaneous interpretation type.
            val type = AIFunctionType.SIMULTANEOUS_INTERPRETATION.type
            val bundle = Bundle()
            bundle.putString("mArg0", null)
            bundle.putInt("mArg1", type)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            val intent = Intent(this, AiNoteActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        recordIv.setThrottledClickListener {
            // Recording is toggled from inside the permission callback, so the view model is asked
            // to record only after both audio permissions have been requested.
            PermissionHelper.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO,Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
                viewModel.changeRecordStatus()
            }
        }
        transformLanguageImg.setOnClickListener {
            // This reads the recording flow's current value synchronously. While recording, the
            // swap is refused with a toast.
            if(viewModel.recordingAndTranslatingFlow.value){
                ToastUtils.showLong(getString(R.string.recording_tip))
                return@setOnClickListener
            }
            startRotateAnimation()
        }
        dialogueTranslationLeftTv.setOnClickListener {
            if(viewModel.recordingAndTranslatingFlow.value){
                ToastUtils.showLong(getString(R.string.recording_tip))
                return@setOnClickListener
            }
            // The current left language goes in mArg3 so the picker gets it. The choice comes back
            // to onActivityResult under request code 1.
            val lifecycle = viewModel.pageLeftLanguageFlow.value
            val bundle = Bundle()
            bundle.putString("mArg0", null)
            bundle.putInt("mArg1", 3)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", lifecycle)
            val intent = Intent(this, ChooseLanguageActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1)

        }
        dialogueTranslationRightTv.setOnClickListener {
            if(viewModel.recordingAndTranslatingFlow.value){
                ToastUtils.showLong(getString(R.string.recording_tip))
                return@setOnClickListener
            }
            // The current right language goes in mArg3, and the choice comes back under request
            // code 2.
            val lifecycle = viewModel.pageRightLanguageFlow.value
            val bundle = Bundle()
            bundle.putString("mArg0", null)
            bundle.putInt("mArg1", 3)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", lifecycle)
            val intent = Intent(this, ChooseLanguageActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 2)
        }
    }

    private fun sendAudioTextToDevice(bleVoice: BleVoice) {
        // Devices that match isFw37OrS2Le receive no audio text. Every other device gets an UPDATE
        // of AUDIO_TEXT carrying the record.
        if (!DeviceCapabilities.isFw37OrS2Le()) {
            BleConnector.sendObject(
                BleKey.AUDIO_TEXT,
                BleKeyFlag.UPDATE,
                bleVoice
            )
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * One template BleVoice is built with the current time in simultaneous mode, then copied for
     * each side: the source text as type 0 and the translation as type 1. Null or empty strings
     * are skipped. For example, an update that has text but no translation yet sends only the type
     * 0 record. Both copies share the same timestamp.
     */
    fun sendMsgToDevice(leftText: String?, rightText: String?) {
        val bleVoice = BleVoice(
            mType = 0,
            mTimestamp = System.currentTimeMillis(),
            mVoiceMode = BleVoice.BleVoiceMode.SIMULTANEOUS.flag
        )
        if (!leftText.isNullOrEmpty()) {
            sendAudioTextToDevice(
                bleVoice.copy(
                    mContent = leftText
                )
            )
        }
        if (!rightText.isNullOrEmpty()) {
            sendAudioTextToDevice(
                bleVoice.copy(
                    mType = 1,
                    mContent = rightText
                )
            )
        }
    }

    /**
     * This flag is set for the 500 ms the swap animation runs. During that window, taps and picker
     * results that reach startRotateAnimation do nothing, so the languages cannot be swapped a
     * second time.
     */
    private var rotateAnimationSwitching = false
    fun startRotateAnimation() {
        if(rotateAnimationSwitching){
            return
        }
        // The languages are swapped at once; the rotation that follows is only visual.
        viewModel.pageExchangeLeftAndRightLanguage()
        transformLanguageImg.clearAnimation()
        // Rotating from 360 to 0 degrees around the view's centre turns the icon
        // counter-clockwise. With a 500 ms duration and infinite repeat, the coroutine below stops
        // it after one full turn.
        val rotateAnimation = RotateAnimation(
            360.0f, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            repeatCount = Animation.INFINITE
        }
        rotateAnimationSwitching = true
        transformLanguageImg.startAnimation(rotateAnimation)
        // The coroutine runs on lifecycleScope, whose main dispatcher lets it touch the view.
        // After 500 ms, one full turn, it stops the animation and clears the guard flag.
        lifecycleScope.launch {
            delay(500)
            rotateAnimation.cancel()
            transformLanguageImg.clearAnimation()
            rotateAnimationSwitching = false
        }
    }
}
