/*
 * Classifies a Template by its style code and a TemplateCard by its title, through static
 * predicates shaped like Kotlin extension functions. Each predicate compares one getter with fixed
 * string literals through Intrinsics.areEqual, which is null-safe. A null or unrecognized style
 * therefore makes every style check return false instead of throwing. isRankStyle is the only
 * check that accepts two codes, while isShowMore looks at the jump fields instead of the style.
 */
package com.galnevex.businesssdk.network.bean;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateKt {

    public static final boolean is2r3cStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        // Matching is exact and case-sensitive, so "P_2R_3C" or a value with padding fails.
        return Intrinsics.areEqual(template.getStyle(), "p_2r_3c");
    }

    public static final boolean is1r3cStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        return Intrinsics.areEqual(template.getStyle(), "p_1r_3c");
    }

    public static final boolean isIPStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        return Intrinsics.areEqual(template.getStyle(), "p_ip");
    }

    public static final boolean isRankStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        // Templates styled "top" and "p_rank" both classify as rank, so this check cannot tell
        // them apart.
        return Intrinsics.areEqual(template.getStyle(), "top") ||
                Intrinsics.areEqual(template.getStyle(), "p_rank");
    }

    public static final boolean isFeedStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        return Intrinsics.areEqual(template.getStyle(), "p_feed");
    }

    public static final boolean isAuthorStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        return Intrinsics.areEqual(template.getStyle(), "p_author");
    }

    public static final boolean isPlayRecommendStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        return Intrinsics.areEqual(template.getStyle(), "p_play_screen");
    }

    public static final boolean isFunctionStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        return Intrinsics.areEqual(template.getStyle(), "icon");
    }

    public static final boolean isLikeStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        return Intrinsics.areEqual(template.getStyle(), "p_like");
    }

    public static final boolean isBannerStyle(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");
        return Intrinsics.areEqual(template.getStyle(), "banner");
    }

    public static final boolean isTodayHot(@NotNull TemplateCard card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        // Card checks compare the whole title with a fixed literal, so a title with extra spaces
        // or other wording returns false.
        return Intrinsics.areEqual(card.getTitle(), "今日热点");
    }

    public static final boolean isPlayHistory(@NotNull TemplateCard card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        return Intrinsics.areEqual(card.getTitle(), "最近播放");
    }

    public static final boolean isShowMore(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "<this>");

        // True only when jumpValue and jumpType are both non-null and non-empty. For example,
        // jumpValue "abc" with jumpType "" gives false, and a null jumpValue short-circuits before
        // length() is called.
        return !(template.getJumpValue() == null || template.getJumpValue() == null ||
                template.getJumpValue().length() == 0 || template.getJumpType() == null ||
                template.getJumpType().length() == 0);
    }
}
