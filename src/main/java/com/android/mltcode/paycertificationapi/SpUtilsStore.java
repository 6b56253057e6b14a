package com.android.mltcode.paycertificationapi;

import com.blankj.utilcode.util.SPUtils;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Holds one SPUtils handle per preferences file, each created once when the class loads; the
 * getters only return these same static handles.
 */
public final class SpUtilsStore {

    @NotNull
    public static final SpUtilsStore instance = new SpUtilsStore();


    @NotNull
    public static final SPUtils defaultSp;

    @NotNull
    public static final SPUtils deviceSp;

    @NotNull
    public static final SPUtils userSp;

    @NotNull
    public static final SPUtils developerSp;

    @NotNull
    public static final SPUtils objectEditorSp;

    @NotNull
    public static final SPUtils onSaveDataSp;

    static {
        // The unnamed call opens SPUtils' default file. The named calls open separate files, so
        // the same key in two handles holds two independent values.
        SPUtils default1 = SPUtils.getInstance();
        Intrinsics.checkNotNullExpressionValue(default1, "getInstance(...)");
        defaultSp = default1;

        SPUtils default2 = SPUtils.getInstance("device");
        Intrinsics.checkNotNullExpressionValue(default2, "getInstance(...)");
        deviceSp = default2;

        SPUtils default3 = SPUtils.getInstance("user");
        Intrinsics.checkNotNullExpressionValue(default3, "getInstance(...)");
        userSp = default3;

        SPUtils default4 = SPUtils.getInstance("developer");
        Intrinsics.checkNotNullExpressionValue(default4, "getInstance(...)");
        developerSp = default4;

        SPUtils default5 = SPUtils.getInstance("object_editor");
        Intrinsics.checkNotNullExpressionValue(default5, "getInstance(...)");
        objectEditorSp = default5;

        SPUtils default6 = SPUtils.getInstance("onSaveData");
        Intrinsics.checkNotNullExpressionValue(default6, "getInstance(...)");
        onSaveDataSp = default6;
    }

    @NotNull
    public final SPUtils getDeviceSp() {
        return deviceSp;
    }

    @NotNull
    public final SPUtils getDeveloperSp() {
        return developerSp;
    }

    @NotNull
    public final SPUtils getOnSaveDataSp() {
        return onSaveDataSp;
    }

    @NotNull
    public final SPUtils getUserSp() {
        return userSp;
    }

    @NotNull
    public final SPUtils getDefaultSp() {
        return defaultSp;
    }

    @NotNull
    public final SPUtils getObjectEditorSp() {
        return objectEditorSp;
    }
}
