/*
 * Classifies an album's payment state from three flags, or from an Album object whose own methods
 * decide. Each three-flag predicate returns true for exactly one combination: free for (false,
 * false, false), VIP for (true, false, true), bought for (true, false, false) and VIP-or-bought
 * for (true, true, false), so at most one of them holds for a given set of flags. The bought case
 * is split further by whether the bought type equals BOUGHT_TYPE_ALL_ALBUM or
 * BOUGHT_TYPE_SINGLE_TRACK.
 */
package com.galnevex.businesssdk.utils;

import com.galnevex.businesssdk.network.bean.album.Album;

/**
 * 支付相关工具类
 * 提供专辑付费状态判断等功能
 */
public class PayUtils {

    // 付费类型
    public static final int PAID_TYPE_FREE = 0;
    public static final int PAID_TYPE_BOUGHT_ALL_ALBUM = 1;
    public static final int PAID_TYPE_VIP = 2;
    public static final int PAID_TYPE_VIP_FREE = 3;

    // 购买类型
    public static final int BOUGHT_TYPE_SINGLE_TRACK = 1;
    public static final int BOUGHT_TYPE_ALL_ALBUM = 2;

    /**
     * 判断是否是免费专辑
     * 免费专辑: is_paid=false, is_vip=false, already_bought=false
     */
    public static boolean isFreeAlbum(boolean isPaid, boolean isVip, boolean alreadyBought) {
        return !isPaid && !isVip && !alreadyBought;
    }

    /**
     * 判断是否是VIP专辑
     * VIP专辑: is_paid=true, is_vip=false, already_bought=true
     */
    public static boolean isVipAlbum(boolean isPaid, boolean isVip, boolean alreadyBought) {
        return isPaid && !isVip && alreadyBought;
    }

    /**
     * 判断是否是免费专辑（通过Album对象）
     */
    public static boolean isFreeAlbum(Album album) {
        // A null album is reported as neither free nor VIP.
        return album != null ? album.isFreeAlbum() : false;
    }

    /**
     * 判断是否是VIP专辑（通过Album对象）
     */
    public static boolean isVipAlbum(Album album) {
        return album != null ? album.isVipAlbum() : false;
    }

    /**
     * 判断是否是已购买专辑
     * 已购专辑: is_paid=true, is_vip=false, already_bought=false
     */
    public static boolean isBoughtAlbum(boolean isPaid, boolean isVip, boolean alreadyBought) {
        return isPaid && !isVip && !alreadyBought;
    }

    /**
     * 判断是否是已购买全专辑
     * 已购全专辑: 已购买 && boughtType=BOUGHT_TYPE_ALL_ALBUM
     */
    public static boolean isBoughtAllAlbum(boolean isPaid, boolean isVip, boolean alreadyBought, int plusBoughtType) {
        // For example (true, false, false, 2) is true here, while a bought type other than 1 or 2
        // makes both the all-album and single-track checks false.
        return isBoughtAlbum(isPaid, isVip, alreadyBought) && plusBoughtType == BOUGHT_TYPE_ALL_ALBUM;
    }

    /**
     * 判断是否是已购买单集
     * 已购单集: 已购买 && boughtType=BOUGHT_TYPE_SINGLE_TRACK
     */
    public static boolean isBoughtSingleTrack(boolean isPaid, boolean isVip, boolean alreadyBought, int plusBoughtType) {
        return isBoughtAlbum(isPaid, isVip, alreadyBought) && plusBoughtType == BOUGHT_TYPE_SINGLE_TRACK;
    }

    /**
     * 判断是否是VIP或已购买专辑
     * is_paid=true, is_vip=true, already_bought=false
     */
    public static boolean isVipOrBoughtAlbum(boolean isPaid, boolean isVip, boolean alreadyBought) {
        return isPaid && isVip && !alreadyBought;
    }
}
