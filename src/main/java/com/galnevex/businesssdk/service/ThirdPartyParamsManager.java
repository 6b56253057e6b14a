/*
 * Holds process-wide third-party parameters in static fields: a user id and ctei, which may be
 * null, and an auth uid and code, which are never null and use "" for unset. Each value is
 * mirrored to the SharedPreferences file "third_party_params". Storage works only after
 * initialize(Context, ...) has stored the application context; until then saves and loads log a
 * warning and the values live only in memory. The getters, toUrlParams and hasValidParams read
 * memory alone, while clear wipes both memory and the whole preferences file.
 */
package com.galnevex.businesssdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.mltcode.paycertificationapi.StringUtils;
import com.android.mltcode.paycertificationapi.ValueMasker;
import com.android.mltcode.paycertificationapi.TuplesKt;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.android.mltcode.paycertificationapi.AverageUtils;
import com.android.mltcode.paycertificationapi.PlatformStatic;
import org.jetbrains.annotations.NotNull;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.utils.Logger;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.oIX0oI;

/**
 * 第三方参数管理器
 * 用于统一管理和分发第三方用户参数
 */
public final class ThirdPartyParamsManager {

    /**
     * Tag used for every log line written by this class.
     */
    private static final String TAG = "ThirdPartyParamsManager";
    // SharedPreferences存储
    private static final String SP_NAME = "third_party_params";
    /**
     * saveCachedParams writes all four keys together, and clearCachedParams clears the entire
     * file, not just these keys.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CTEI = "ctei";
    private static final String KEY_THIRD_UID = "third_uid";
    private static final String KEY_THIRD_CODE = "third_code";

    /**
     * All state is static; the instance only serves as the receiver for the private storage
     * helpers.
     */
    @NotNull
    public static final ThirdPartyParamsManager INSTANCE = new ThirdPartyParamsManager();

    // 第三方用户ID
    @Nullable2
    private static String thirdPartyUserId;

    // 第三方ctei参数
    @Nullable2
    private static String thirdPartyCtei;

    // 第三方认证信息
    @NotNull
    private static String thirdUid = "";
    /**
     * Empty string means unset; loadCachedParams checks the length of both auth values to decide
     * whether to restore them.
     */
    @NotNull
    private static String thirdCode = "";

    // Application Context（用于访问SharedPreferences）
    @Nullable2
    private static Context appContext;

    private ThirdPartyParamsManager() {}

    /**
     * 初始化第三方参数管理器
     * @param context Application Context
     * @param userId 第三方用户ID（可选，与ctei都为null时保留从SharedPreferences恢复的值）
     * @param ctei 第三方ctei参数（可选，与userId都为null时保留从SharedPreferences恢复的值）
     */
    @PlatformStatic
    public static final void initialize(@NotNull Context context, @Nullable2 String userId, @Nullable2 String ctei) {
        ThirdPartyParamsManager manager = INSTANCE;
        // Only the application context is kept, so the static field does not hold on to an
        // Activity.
        appContext = context.getApplicationContext();

        // 尝试从SharedPreferences恢复参数
        manager.loadCachedParams();

        // 如果传入了新参数，使用新参数
        if (userId != null || ctei != null) {
            // Restore runs first and the arguments then overwrite both fields, even if one
            // argument is null: with a stored userId "u1", calling initialize(ctx, null, "c2")
            // leaves userId null and ctei "c2", and the save removes user_id from storage. Passing
            // null for both keeps the restored values and skips the save.
            thirdPartyUserId = userId;
            thirdPartyCtei = ctei;
            // 保存到SharedPreferences
            manager.saveCachedParams();
        }

        // Logs masked forms, "***" followed by ValueMasker.takeLast(value, 4), rather than the raw
        // values.
        String currentUserId = thirdPartyUserId;
        String currentCtei = thirdPartyCtei;
        Logger.d(TAG, MessageBuilder.create("三方参数已初始化: userId=")
                .append(currentUserId != null
                        ? MessageBuilder.create("***").append(ValueMasker.takeLast(currentUserId, 4)).toString() : null)
                .append(", ctei=")
                .append(currentCtei != null
                        ? MessageBuilder.create("***").append(ValueMasker.takeLast(currentCtei, 4)).toString() : null)
                .toString());
    }

    /**
     * 初始化第三方参数管理器（兼容模式，仅在Context已初始化时保存到SharedPreferences）
     */
    @PlatformStatic
    public static final void initialize(@Nullable2 String userId, @Nullable2 String ctei) {
        ThirdPartyParamsManager manager = INSTANCE;
        // Unlike the Context overload, this one overwrites both fields even when both arguments
        // are null.
        thirdPartyUserId = userId;
        thirdPartyCtei = ctei;
        // 如果appContext已初始化，保存到SharedPreferences
        if (appContext != null) {
            // Without a stored Context the values stay in memory only; a later initialize(ctx,
            // null, null) keeps them, because loadCachedParams restores only when both are null,
            // and it does not save them either.
            manager.saveCachedParams();
        }
        Logger.d(TAG, MessageBuilder.create("三方参数已初始化（兼容模式）: userId=")
                .append(userId != null
                        ? MessageBuilder.create("***").append(ValueMasker.takeLast(userId, 4)).toString() : null)
                .append(", ctei=")
                .append(ctei != null
                        ? MessageBuilder.create("***").append(ValueMasker.takeLast(ctei, 4)).toString() : null)
                .toString());
    }

    /**
     * 更新第三方用户ID
     * @param userId 第三方用户ID
     */
    @PlatformStatic
    public static final void updateThirdPartyUserId(@Nullable2 String userId) {
        // The old value is read before the overwrite so the log can show the change from old to
        // new.
        String oldUserId = thirdPartyUserId;
        ThirdPartyParamsManager manager = INSTANCE;
        thirdPartyUserId = userId;
        // The save writes all four values, not just the user id; without a Context it only logs a
        // warning.
        manager.saveCachedParams();
        Logger.d(TAG, MessageBuilder.create("三方用户ID已更新: ")
                .append(oldUserId != null
                        ? MessageBuilder.create("***").append(ValueMasker.takeLast(oldUserId, 4)).toString() : null)
                .append(" → ")
                .append(userId != null
                        ? MessageBuilder.create("***").append(ValueMasker.takeLast(userId, 4)).toString() : null)
                .toString());
    }

    /**
     * 更新第三方ctei参数
     * @param ctei 第三方ctei参数
     */
    @PlatformStatic
    public static final void updateThirdPartyCtei(@Nullable2 String ctei) {
        // Same flow as updateThirdPartyUserId: capture the old value, overwrite it, save all four
        // values, then log a masked before-and-after.
        String oldCtei = thirdPartyCtei;
        ThirdPartyParamsManager manager = INSTANCE;
        thirdPartyCtei = ctei;
        manager.saveCachedParams();
        Logger.d(TAG, MessageBuilder.create("三方ctei参数已更新: ")
                .append(oldCtei != null
                        ? MessageBuilder.create("***").append(ValueMasker.takeLast(oldCtei, 4)).toString() : null)
                .append(" → ")
                .append(ctei != null
                        ? MessageBuilder.create("***").append(ValueMasker.takeLast(ctei, 4)).toString() : null)
                .toString());
    }

    /**
     * 获取第三方用户ID
     * @return 第三方用户ID，如果未设置则返回null
     */
    @PlatformStatic
    @Nullable2
    public static final String getThirdPartyUserId() {
        return thirdPartyUserId;
    }

    /**
     * 获取第三方ctei参数
     * @return 第三方ctei参数，如果未设置则返回null
     */
    @PlatformStatic
    @Nullable2
    public static final String getThirdPartyCtei() {
        return thirdPartyCtei;
    }

    /**
     * 获取所有第三方参数
     * @return 包含userId和ctei的Map
     */
    @PlatformStatic
    @NotNull
    public static final Map<String, String> getAllThirdPartyParams() {
        // The values in the returned map may be null when the parameters are unset.
        return oIX0oI.XX(TuplesKt.to("userId", thirdPartyUserId), TuplesKt.to("ctei", thirdPartyCtei));
    }

    /**
     * 将非空的第三方参数拼接为URL参数
     * @return 以"&"开头的参数串，没有参数时返回空字符串
     */
    @PlatformStatic
    @NotNull
    public static final String toUrlParams() {
        ArrayList<String> params = new ArrayList<>();
        String userId = thirdPartyUserId;
        // Blank values are skipped just like null ones.
        if (userId != null && !StringUtils.isBlank(userId)) {
            params.add("user_id=" + userId);
        }
        String ctei = thirdPartyCtei;
        if (ctei != null && !StringUtils.isBlank(ctei)) {
            params.add("ctei=" + ctei);
        }
        if (!params.isEmpty()) {
            // With userId "42" and ctei "x9" the result is "&user_id=42&ctei=x9"; with only ctei
            // it is "&ctei=x9". The leading "&" lets the result be appended directly after
            // existing query parameters.
            return "&" + AverageUtils.joinToString(params, "&", null, null, 0, null, null, 62, null);
        }
        return "";
    }

    /**
     * 从SharedPreferences加载缓存的参数
     */
    private final void loadCachedParams() {
        // Any exception from reading preferences is logged and leaves the in-memory values as they
        // were before the failure.
        try {
            SharedPreferences sp = getSharedPreferences();
            if (sp != null) {
                String userId = sp.getString(KEY_USER_ID, null);
                String ctei = sp.getString(KEY_CTEI, null);
                String uid = sp.getString(KEY_THIRD_UID, "");
                // Normalised to "" so thirdUid and thirdCode keep their never-null rule.
                if (uid == null) {
                    uid = "";
                }
                String code = sp.getString(KEY_THIRD_CODE, "");
                if (code == null) {
                    code = "";
                }

                // 如果内存中没有值，从SharedPreferences恢复
                if (thirdPartyUserId == null && thirdPartyCtei == null) {
                    // The pair is restored only when both fields are null in memory; if either one
                    // is already set, both stored values are ignored.
                    thirdPartyUserId = userId;
                    thirdPartyCtei = ctei;
                    if (userId != null || ctei != null) {
                        Logger.d(TAG, new StringBuilder()
                                .append("从SharedPreferences恢复三方参数: userId=")
                                .append(userId != null ? "***" + ValueMasker.takeLast(userId, 4) : null)
                                .append(", ctei=")
                                .append(ctei != null ? "***" + ValueMasker.takeLast(ctei, 4) : null)
                                .toString());
                    }
                }

                // 恢复三方认证信息
                if (thirdUid.length() == 0 && thirdCode.length() == 0) {
                    thirdUid = uid;
                    // Auth info is restored only when both in-memory values are empty, so values
                    // set through updateThirdAuthInfo before any Context existed are kept.
                    thirdCode = code;
                }
                // This log is written whenever the stored auth values are non-empty, even when the
                // in-memory values were kept instead.
                if (uid.length() > 0 || code.length() > 0) {
                    Logger.d(TAG, "从SharedPreferences恢复三方认证信息");
                }
                // Returning here skips the missing-Context warning below.
                return;
            }
            Logger.w(TAG, "Context未初始化，无法从SharedPreferences加载参数");
        } catch (Exception e) {
            Logger.e(TAG, "从SharedPreferences加载三方参数失败", e);
        }
    }

    /**
     * 保存参数到SharedPreferences
     */
    private final void saveCachedParams() {
        try {
            SharedPreferences sp = getSharedPreferences();
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                String userId = thirdPartyUserId;
                if (userId != null) {
                    editor.putString(KEY_USER_ID, userId);
                } else {
                    // A null value removes its key instead of storing null, so a later load reads
                    // the default null.
                    editor.remove(KEY_USER_ID);
                }
                String ctei = thirdPartyCtei;
                if (ctei != null) {
                    editor.putString(KEY_CTEI, ctei);
                } else {
                    editor.remove(KEY_CTEI);
                }
                // The auth values are always written because they are never null.
                editor.putString(KEY_THIRD_UID, thirdUid);
                editor.putString(KEY_THIRD_CODE, thirdCode);
                // apply updates the preferences in memory at once and writes to disk in the
                // background, with no result reported back.
                editor.apply();
                Logger.d(TAG, "三方参数已保存到SharedPreferences");
                return;
            }
            Logger.w(TAG, "Context未初始化，无法保存到SharedPreferences");
        } catch (Exception e) {
            Logger.e(TAG, "保存三方参数到SharedPreferences失败", e);
        }
    }

    /**
     * 清除缓存的参数（SharedPreferences中的）
     */
    private final void clearCachedParams() {
        try {
            SharedPreferences sp = getSharedPreferences();
            if (sp != null) {
                // Removes every key in "third_party_params", including the auth info.
                sp.edit().clear().apply();
                Logger.d(TAG, "已清除SharedPreferences中的三方参数");
            }
        } catch (Exception e) {
            Logger.e(TAG, "清除SharedPreferences三方参数失败", e);
        }
    }

    /**
     * 获取SharedPreferences实例
     */
    private final SharedPreferences getSharedPreferences() {
        Context context = appContext;
        if (context != null) {
            // Returns null until initialize(Context, ...) has run, and every caller treats null as
            // having no storage.
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * 检查是否已设置第三方参数
     * @return true 如果已设置至少一个参数，否则返回false
     */
    @PlatformStatic
    public static final boolean hasValidParams() {
        String userId = thirdPartyUserId;
        // Returns true when either value is non-blank, matching exactly the cases where
        // toUrlParams returns a non-empty string. For example, userId "  " with ctei "c" gives
        // true.
        if (userId == null || StringUtils.isBlank(userId)) {
            String ctei = thirdPartyCtei;
            if (ctei == null || StringUtils.isBlank(ctei)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清除所有第三方参数
     */
    @PlatformStatic
    public static final void clear() {
        ThirdPartyParamsManager manager = INSTANCE;
        thirdPartyUserId = null;
        thirdPartyCtei = null;
        // Reset to "" rather than null to keep the never-null rule for the auth values; without a
        // Context only memory is cleared.
        thirdUid = "";
        thirdCode = "";
        manager.clearCachedParams();
        Logger.d(TAG, "三方参数已清除");
    }

    /**
     * 更新第三方认证信息
     * @param thirdUid 第三方uid
     * @param thirdCode 第三方code
     */
    @PlatformStatic
    public static final void updateThirdAuthInfo(@NotNull String thirdUid, @NotNull String thirdCode) {
        ThirdPartyParamsManager manager = INSTANCE;
        // The fields are qualified with the class name because the parameters shadow them.
        ThirdPartyParamsManager.thirdUid = thirdUid;
        ThirdPartyParamsManager.thirdCode = thirdCode;
        manager.saveCachedParams();
        Logger.d(TAG, "三方认证信息已更新: thirdUid=***" + ValueMasker.takeLast(thirdUid, 4)
                + ", thirdCode=***" + ValueMasker.takeLast(thirdCode, 4));
    }

    /**
     * 获取第三方认证信息
     * @return 包含第三方认证信息的Map
     */
    @PlatformStatic
    @NotNull
    public static final Map<String, String> getThirdAuthInfo() {
        // Both values are non-null and are "" when unset.
        return oIX0oI.XX(TuplesKt.to("third_uid", thirdUid), TuplesKt.to("third_code", thirdCode));
    }
}
