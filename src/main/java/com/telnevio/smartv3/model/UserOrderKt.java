/*
 * Builds the VIP benefit list. Each entry has a localized title, an icon and a type code from
 * VipBenefitType, and two entries are left out when features are limited.
 */
package com.telnevio.smartv3.model;

import com.android.mltcode.paycertificationapi.FeatureConfig;
import org.jetbrains.annotations.NotNull;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.util.UtilsKt;

import java.util.ArrayList;
import java.util.List;

public final class UserOrderKt {
    @NotNull
    public static final List<VipBenefit> getVipBenefitList() {
        // A fresh list is built on each call, so callers can change the result without affecting
        // later calls.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new VipBenefit(UtilsKt.getString(R.string.member_aiqa), R.drawable.vip_member_aiqa_icon, VipBenefitType.AI.getType()));
        // AIGC and VIP dial benefits are only offered when the feature set is not limited
        if (!FeatureConfig.INSTANCE.isFeatureLimited()) {
            arrayList.add(new VipBenefit(UtilsKt.getString(R.string.member_aigc), R.drawable.vip_member_aigc_icon, VipBenefitType.AIGC.getType()));
            arrayList.add(new VipBenefit(UtilsKt.getString(R.string.member_vip_dial), R.drawable.vip_member_vip_dial_icon, VipBenefitType.DIAL.getType()));
        }
        // Both closing entries share the BUY_VIP code, so type alone does not identify a benefit.
        // When limited, the list has 3 entries; otherwise it has 5.
        arrayList.add(new VipBenefit(UtilsKt.getString(R.string.member_ad_free), R.drawable.vip_member_ad_free_icon, VipBenefitType.BUY_VIP.getType()));
        arrayList.add(new VipBenefit(UtilsKt.getString(R.string.member_prestigious_logo), R.drawable.vip_member_prestigious_logo_icon, VipBenefitType.BUY_VIP.getType()));
        return arrayList;
    }
}
