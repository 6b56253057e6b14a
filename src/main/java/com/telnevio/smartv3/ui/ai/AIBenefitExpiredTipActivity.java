/*
 * Shows a tip screen for an expired AI benefit, with two transparent system bars. Its button
 * handler gets an order URL from OrderManager, starts GoogleWebViewActivity with that URL in its
 * extras, and then closes this screen. The screen takes no input and has no setup beyond the bar
 * styling.
 */
package com.telnevio.smartv3.ui.ai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.mltcode.paycertificationapi.Metadata2;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.brinomex.androidbase.base.BaseActivity;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.biz.OrderManager;
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity;

@Metadata2("SMAP\nAIBenefitExpiredTipActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AIBenefitExpiredTipActivity.kt\ncom/sma/smartv3/ui/ai/AIBenefitExpiredTipActivity\n+ 2 Activity.kt\ncom/brinomex/androidbase/extension/ActivityKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,31:1\n87#2,7:32\n94#2,3:40\n70#2,7:43\n97#2:50\n1#3:39\n*S KotlinDebug\n*F\n+ 1 AIBenefitExpiredTipActivity.kt\ncom/sma/smartv3/ui/ai/AIBenefitExpiredTipActivity\n*L\n27#1:32,7\n27#1:40,3\n27#1:43,7\n27#1:50\n27#1:39\n*E\n")
public final class AIBenefitExpiredTipActivity extends BaseActivity {
    @Override // com.brinomex.androidbase.base.BaseActivity
    public int layoutId() {
        return R.layout.activity_ai_benefit_expired_tip;
    }

    @Override // com.brinomex.androidbase.base.BaseActivity
    public void initView() {
        // Both the navigation bar and the status bar are made transparent; no views are looked up
        // or bound here.
        transparentNavBar();
        transparentStatusBar();
    }

    /**
     * The view is only null-checked and never used, so any clicked view triggers the same
     * navigation.
     */
    public final void onBenefitExpiredBtn(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        String str = OrderManager.getOrderUrl(OrderManager.INSTANCE, null, null, 3, null);
        Bundle bundle = new Bundle();
        // The extras are the URL under mArg0, the int 2 under mArg1, and explicit nulls under
        // mArg2 and mArg3.
        bundle.putString("mArg0", str);
        bundle.putInt("mArg1", 2);
        bundle.putParcelable("mArg2", null);
        bundle.putSerializable("mArg3", null);
        Intent intent = new Intent(this, GoogleWebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing right after starting the web view takes this tip off the back stack, so Back
        // from the web page does not return here.
        finish();
    }

    /**
     * Empty, so any bundle passed in is ignored.
     */
    @Override // com.brinomex.androidbase.base.BaseActivity
    public void init(@Nullable2 Bundle bundle) {
    }
}
