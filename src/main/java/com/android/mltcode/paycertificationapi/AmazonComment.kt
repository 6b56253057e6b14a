/*
 * Stores a timestamp, flags and an upload body in the SpStore default store when SurveyDialogs
 * allows it, and later shows the comment dialog if a stored flag and SurveyDialogs both permit it.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.network.UploadServiceRequestBody

/**
 *
 * 亚马逊商店评论功能
 *
 */
object AmazonComment {

  const val AMAZON_COMMENT_CODE = 8563

  /**
   * 保存亚马逊用户给评论时间
   */
  fun saveAmazonCommentTime() {
    LogUtils.i("onBindStateChange IS_SUPPORT_AMAZON_COMMENT_TIME ")
    if (SurveyDialogs.isAmazonCommentSupported()) {
      SpStore.defaultSp.put(
        "IS_SUPPORT_AMAZON_COMMENT_TIME",
        System.currentTimeMillis()
      )
      SpStore.defaultSp.put("IS_SUPPORT_AMAZON_COMMENT", false)
      // The body is saved as JSON under the upload request body class's full name, so whatever
      // reads that key must parse the same type.
      SpStore.defaultSp.put(
        UploadServiceRequestBody::class.java.name,
        Gson().toJson(
          SurveyDialogs.buildUploadBody(
            7
          )
        )
      )
    }
  }

  /**
   * 弹出评论界面
   *
   * @param activity
   */
  fun showAmazonComment(activity: Activity) {
    // A missing flag reads as true, so the first call that passes the SurveyDialogs check shows
    // the dialog.
    if (SpStore.defaultSp.getBoolean("IS_SUPPORT_AMAZON_COMMENT_TIME_OUT", true) &&
      SurveyDialogs.shouldShowAmazonComment()
    ) {
      // 标记为关闭激活状态，再弹出评论界面
      LogUtils.i("isShowAmazonComment")
      // Once the flag is false, every later call returns without showing anything until something
      // sets it back to true.
      SpStore.defaultSp.put(
        "IS_SUPPORT_AMAZON_COMMENT_TIME_OUT",
        false
      )
      SurveyDialogs.showCommentDialog(activity)
    }
  }

}
