/*
 * Implements the bridge's ad callbacks by only writing debug logs under one tag; the skip log also
 * records whether the skip was manual.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.bridge.JsBridgeUtil;
import com.alimm.tanx.core.utils.LogUtils;

public final class FeedWebViewAdCallbacks implements JsBridgeUtil.AdInterface {

 @Override
 public final void adClose() {
 LogUtils.d("FeedWebViewUtil", "RewardVideo.notifyClose");
 }

 @Override
 public final void adSkip(boolean isManually) {
 LogUtils.d("FeedWebViewUtil", "RewardVideo.notifyAdSkip:" + isManually);
 }
}
