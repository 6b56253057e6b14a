/*
 * Holds a singleton that returns fixed channel settings as string literals and tells which channel
 * is active by comparing those literals. Most channel checks compare getChannelName() with a name,
 * while isCommonChannel and isStandardChannel compare getChannelScheme(). Because both getters
 * return "coding", isCodingChannel is the only name check that returns true, and both scheme
 * checks return false. The player switch is the one value read from BuildConfig rather than
 * written here. Callers reach the methods through INSTANCE, since the constructor is private.
 */
package com.galnevex.businesssdk.utils;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.BuildConfig;

/**
 * 渠道工具类
 * 用于判断当前渠道和获取渠道参数
 */
public final class ChannelUtil {
    /**
     * Single shared instance; every method is an instance method, so calls go through
     * ChannelUtil.INSTANCE.
     */
    @NotNull
    public static final ChannelUtil INSTANCE = new ChannelUtil();

    private ChannelUtil() {
    }

    /**
     * 获取 API 域名
     */
    @NotNull
    public final String getApiDomain() {
        return "https://api.ximalaya.com";
    }

    /**
     * 获取 SN
     */
    @NotNull
    public final String getSN() {
        return "YOUR_SN";
    }

    /**
     * 获取 AppKey
     */
    @NotNull
    public final String getAppKey() {
        return "YOUR_APP_KEY";
    }

    /**
     * 获取 Secret
     */
    @NotNull
    public final String getSecret() {
        return "YOUR_APP_SECRET";
    }

    /**
     * 获取默认收听的 packageId
     */
    @NotNull
    public final String getDefaultListenPackageId() {
        return "";
    }

    /**
     * 获取渠道名称
     */
    @NotNull
    public final String getChannelName() {
        // Every is…Channel check except the two scheme checks compares against this value, so
        // changing it changes which one of them returns true.
        return "coding";
    }

    /**
     * 获取渠道唯一标识
     */
    @NotNull
    public final String getChannelId() {
        return "coding";
    }

    /**
     * 获取渠道 scheme
     */
    @NotNull
    public final String getChannelScheme() {
        // Read only by isCommonChannel and isStandardChannel; with "coding" here neither of them
        // matches.
        return "coding";
    }

    /**
     * 是否是uc渠道
     */
    public final boolean isUcChannel() {
        // Intrinsics.areEqual is a null-tolerant equals, so a null name would yield false instead
        // of throwing.
        return Intrinsics.areEqual(getChannelName(), "uc");
    }

    /**
     * 是否是fzs渠道
     */
    public final boolean isFzsChannel() {
        return Intrinsics.areEqual(getChannelName(), "fzs");
    }

    /**
     * 是否是onemore渠道
     */
    public final boolean isOnemoreChannel() {
        return Intrinsics.areEqual(getChannelName(), "onemore");
    }

    /**
     * 是否是腾讯渠道
     */
    public final boolean isTencentChannel() {
        return Intrinsics.areEqual(getChannelName(), "tencent");
    }

    /**
     * 是否是荣耀渠道
     */
    public final boolean isHonorChannel() {
        return Intrinsics.areEqual(getChannelName(), "honor");
    }

    /**
     * 是否是noetix渠道
     */
    public final boolean isNoetixChannel() {
        return Intrinsics.areEqual(getChannelName(), "noetix");
    }

    /**
     * 是否是wake渠道
     */
    public final boolean isWakeChannel() {
        return Intrinsics.areEqual(getChannelName(), "wake");
    }

    /**
     * 是否是najingyun渠道
     */
    public final boolean isNajingyunChannel() {
        return Intrinsics.areEqual(getChannelName(), "najingyun");
    }

    /**
     * 是否是rrting渠道
     */
    public final boolean isRrtingChannel() {
        return Intrinsics.areEqual(getChannelName(), "rrting");
    }

    /**
     * 是否是maoking渠道
     */
    public final boolean isMaokingChannel() {
        return Intrinsics.areEqual(getChannelName(), "maoking");
    }

    /**
     * 是否是coding渠道
     */
    public final boolean isCodingChannel() {
        return Intrinsics.areEqual(getChannelName(), "coding");
    }

    /**
     * 是否是haobai渠道
     */
    public final boolean isHaobaiChannel() {
        return Intrinsics.areEqual(getChannelName(), "haobai");
    }

    /**
     * 是否是common渠道
     */
    public final boolean isCommonChannel() {
        return Intrinsics.areEqual(getChannelScheme(), "common");
    }

    /**
     * 是否是standard渠道
     */
    public final boolean isStandardChannel() {
        return Intrinsics.areEqual(getChannelScheme(), "standard");
    }

    /**
     * 是否启用播放器
     */
    public final boolean isPlayerEnabled() {
        Boolean enablePlayer = BuildConfig.ENABLE_PLAYER;
        // ENABLE_PLAYER is typed as a boxed Boolean here; this call throws NullPointerException
        // when it is null, before the unboxing on return could fail.
        Intrinsics.checkNotNullExpressionValue(enablePlayer, "ENABLE_PLAYER");
        return enablePlayer;
    }

}
