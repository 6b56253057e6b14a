/*
 * Picks the WeChat app id and secret from string resources: variant 1 selects the _new pair, and
 * any other value, including the default 0, selects the original pair.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import com.telnevio.androidthirdpartylogin.R

object WeChatConfig {

  var variant = 0

  /**
   * 获取微信分配的appId
   */
  fun getWeChatAppId(context: Context): String {
    return if (variant == 1) {
      context.getString(R.string.we_chat_app_id_new)
    } else {
      context.getString(R.string.we_chat_app_id)
    }
  }

  /**
   * 获取微信分配的appSecret
   */
  fun getWeChatAppSecret(context: Context): String {
    return if (variant == 1) {
      context.getString(R.string.we_chat_app_secret_new)
    } else {
      context.getString(R.string.we_chat_app_secret)
    }
  }
}
