/*
 * Classifies a Template by exact, case-sensitive match of its style string against fixed values,
 * so callers can branch on card style; the two TemplateCard properties likewise match the card
 * title exactly.
 */
package com.galnevex.businesssdk.network.bean

val Template.isFeedStyle: Boolean
    get() = style == "p_feed"

val Template.isPlayRecommendStyle: Boolean
    get() = style == "p_play_screen"

val Template.isFunctionStyle: Boolean
    get() = style == "icon"

val Template.isLikeStyle: Boolean
    get() = style == "p_like"

val Template.isAuthorStyle: Boolean
    get() = style == "p_author"

/**
 * Two different style values both count as the rank style.
 */
val Template.isRankStyle: Boolean
    get() = style == "top" || style == "p_rank"

val Template.isIPStyle: Boolean
    get() = style == "p_ip"

val Template.is1r3cStyle: Boolean
    get() = style == "p_1r_3c"

val Template.is2r3cStyle: Boolean
    get() = style == "p_2r_3c"

/**
 * True only when both jump fields are non-null and non-empty; if either one is null or empty, the
 * result is false.
 */
val Template.isShowMore: Boolean
    get() = !jumpValue.isNullOrEmpty() && !jumpType.isNullOrEmpty()

val Template.isBannerStyle: Boolean
    get() = style == "banner"

/**
 * The title text must match exactly, so any change in wording makes this false.
 */
val TemplateCard.isPlayHistory: Boolean
    get() = title == "最近播放"

val TemplateCard.isTodayHot: Boolean
    get() = title == "今日热点"
