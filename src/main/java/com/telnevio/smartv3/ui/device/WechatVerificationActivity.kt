package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.mltcode.paycertificationapi.GameStoreManager
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.wx.WxManager
import com.telnevio.smartv3.view.SquareVerificationCodeView

/**
 * Lets the user enter a verification code in a square code view and submit it with the bottom
 * button through WxManager.sendVerificationCode. On success a toast confirms the save and the
 * screen goes back through onHandleBackPressed. A failed result gives no feedback on this screen.
 * The views are looked up by id lazily, on first use in initView.
 */
class WechatVerificationActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_wechat_verification

     override fun init(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.ai_wx_verification)
        mBtnActive.setOnClickListener {
            val text = mSquareVerificationCodeView.text.toString()
            // Empty input is ignored without a message, and nothing is sent.
            if (text.isNotEmpty()) {
                 WxManager.sendVerificationCode(text) { isSuccess ->
                     if (isSuccess){
                         ToastUtils.showLong(getString(R.string.success_save))
                         onHandleBackPressed()
                     }
                 }
            }
        }
    }

    private val mBtnActive: Button by lazy {
        findViewById<Button>(R.id.btn_bottom)
    }
    private val mSquareVerificationCodeView: SquareVerificationCodeView by lazy {
        findViewById<SquareVerificationCodeView>(R.id.codeView)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Closes the screen directly with finish, without going through onHandleBackPressed.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Opens the game member page through GameStoreManager, with this activity as the context.
     */
    fun onTitleRightClick(view: View) {
        GameStoreManager.openGameMember(this)
    }
}
