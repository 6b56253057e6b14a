/*
 * Lets the user choose a language for each side of a call and a video or audio mode, then requests
 * a call-translation session from AIManager and opens it in WebTranslationActivity. initView takes
 * the left and right languages from the first two entries of the call-translation list and wires
 * the click listeners. Each language field opens ChooseLanguageActivity for a result, and
 * onActivityResult writes the choice back. onBottomClick makes sure microphone and camera are
 * granted before getCallTranslationUrl runs.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.model.getCallTranslationLanguageList
import com.telnevio.smartv3.view.text.PFMedium

class CallTranslationActivity : BaseActivity() {
    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }
    private val abhTitleRight: ImageView by lazy { findViewById(R.id.abh_title_right) }

    private val callMeLanguage: TextView by lazy { findViewById(R.id.translation_call_me_language) }
    private val callOtherLanguage: TextView by lazy { findViewById(R.id.translation_call_other_language) }

    private val modelVideoCall: TextView by lazy { findViewById(R.id.translation_call_video_call) }
    private val modelVoiceCall: TextView by lazy { findViewById(R.id.translation_call_voice_call) }

    /**
     * Set in initView; reading these before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLanguageTranslationList: List<LanguageTranslationData>
    lateinit var mLeftLanguage: LanguageTranslationData
    lateinit var mRightLanguage: LanguageTranslationData

    /**
     * Request codes tell onActivityResult which side's picker returned; they only need to differ
     * from each other.
     */
    private val CODE_LEFT_LANGUAGE = 0x67
    private val CODE_RIGHT_LANGUAGE = 0x69

    /**
     * Passed to AIManager as the call mode, either "video" or "audio"; it starts as video until a
     * mode option is clicked.
     */
    private var mMode = "video"

    override fun layoutId(): Int = R.layout.activity_translation_call

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        mLanguageTranslationList = getCallTranslationLanguageList()
        // The list must hold at least two entries, or index 1 throws.
        mLeftLanguage = mLanguageTranslationList[0]
        mRightLanguage = mLanguageTranslationList[1]

        abhTitleCenter.text = getString(R.string.call_translation)

        callMeLanguage.text = mLeftLanguage.name
        callOtherLanguage.text = mRightLanguage.name

        // The current left language goes in as mArg3, and the pick comes back under the "language"
        // extra with CODE_LEFT_LANGUAGE.
        callMeLanguage.setOnClickListener {
            startActivityForResult(
                Intent(this, ChooseLanguageActivity::class.java).putExtras(
                    Bundle().apply {
                        putString("mArg0", null)
                        putInt("mArg1", 1)
                        putParcelable("mArg2", null)
                        putSerializable("mArg3", mLeftLanguage)
                    }
                ), CODE_LEFT_LANGUAGE
            )
        }
        // Same as the left field, but with the right language and CODE_RIGHT_LANGUAGE.
        callOtherLanguage.setOnClickListener {
            startActivityForResult(
                Intent(this, ChooseLanguageActivity::class.java).putExtras(
                    Bundle().apply {
                        putString("mArg0", null)
                        putInt("mArg1", 1)
                        putParcelable("mArg2", null)
                        putSerializable("mArg3", mRightLanguage)
                    }
                ), CODE_RIGHT_LANGUAGE
            )

        }
        // Each mode click sets mMode and gives the selected drawable to the clicked option and the
        // normal one to the other, so only one option is shown as selected.
        modelVideoCall.setOnClickListener {
            mMode = "video"
            setDrawableLeft(modelVideoCall, R.drawable.ic_eq_mode_select_sel)
            setDrawableLeft(modelVoiceCall, R.drawable.ic_eq_mode_select_nor)
        }
        modelVoiceCall.setOnClickListener {
            mMode = "audio"
            setDrawableLeft(modelVoiceCall, R.drawable.ic_eq_mode_select_sel)
            setDrawableLeft(modelVideoCall, R.drawable.ic_eq_mode_select_nor)

        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
    }

    /**
     * Both permissions must already be granted. Otherwise permission() asks for them and continues
     * only on GRANTED.
     */
    fun onBottomClick(view: View) {
        if (PermissionUtils.isGranted("MICROPHONE", "CAMERA")) {
            getCallTranslationUrl()
        } else {
            permission()
        }
    }

    private fun getCallTranslationUrl() {
        // An empty identity shows a login error, and no request is sent.
        if (AndroidVersionConfig.getIdentity().isEmpty()) {
            ToastUtils.showLong(R.string.login_user_info_error)
            return
        }
        // Sends each side's asrLanguage plus mMode. The callback gets a result object, or null on
        // failure, which shows a common error toast.
        AIManager.getCallTranslationUrl(
            mLeftLanguage.asrLanguage,
            mRightLanguage.asrLanguage,
            mMode
        ) {
            if (it != null) {
                startActivity(
                    Intent(this, WebTranslationActivity::class.java).putExtras(
                        Bundle().apply {
                            // The session's createUrl goes in as mArg0, and the whole result
                            // object goes in as mArg3.
                            putString("mArg0", it.createUrl)
                            putInt("mArg1", 2)
                            putParcelable("mArg2", null)
                            putSerializable("mArg3", it)
                        }
                    )
                )
            } else {
                ToastUtils.showLong(R.string.voice_assistant_common_error)
            }
        }
    }

    private fun setDrawableLeft(tv: TextView, res: Int) {
        // Sets only the left drawable and clears the top, right and bottom ones.
        tv.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK, such as a backed-out picker, leave both languages
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_LEFT_LANGUAGE) {
                // The cast is to a non-null type, so a null intent or a missing "language" extra
                // throws here.
                val language = data?.getSerializableExtra("language") as LanguageTranslationData
                // Languages are matched by name. Example: left is English and right is Chinese;
                // picking Chinese for the left makes left Chinese and right English. The swap
                // branch posts no LANGUAGE_CHANGE event.
                if (language.name != mRightLanguage.name) {
                    mLeftLanguage = language
                    callMeLanguage.text = mLeftLanguage.name
                    EventTracker.post("LANGUAGE_CHANGE")
                } else {
                    // Picking the other side's language swaps both sides
                    val tempLanguage = mLeftLanguage
                    mLeftLanguage = mRightLanguage
                    mRightLanguage = tempLanguage
                    callMeLanguage.text = mLeftLanguage.name
                    callOtherLanguage.text = mRightLanguage.name
                }
            } else if (requestCode == CODE_RIGHT_LANGUAGE) {
                val language = data?.getSerializableExtra("language") as LanguageTranslationData
                // Mirror of the left case: picking the left side's language for the right side
                // swaps the two sides.
                if (mLeftLanguage.name != language.name) {
                    mRightLanguage = language
                    callOtherLanguage.text = mRightLanguage.name
                    EventTracker.post("LANGUAGE_CHANGE")
                } else {
                    val tempLanguage = mLeftLanguage
                    mLeftLanguage = mRightLanguage
                    mRightLanguage = tempLanguage
                    callMeLanguage.text = mLeftLanguage.name
                    callOtherLanguage.text = mRightLanguage.name
                }
            }
        }
    }

    private fun permission() {
        // Shows the microphone explanation title and content with the request. Any status other
        // than GRANTED ends the flow silently.
        PermissionRequester.request(
            PermissionUtils.permission("MICROPHONE", "CAMERA"),
            getString(R.string.microphone_explain_title),
            getString(
                R.string.microphone_explain_content
            )
        ) { status ->
            if (status == PermissionStatus.GRANTED) {
                getCallTranslationUrl()
            }
        }
    }


}
