/*
 * Holds six SPUtils preference stores, each opened once in the static initializer: the default
 * store plus stores named "device", "user", "developer", "object_editor" and "onSaveData". The
 * fields are public and static, and the getters on the instance singleton return the same objects,
 * so both routes reach one shared store per name.
 */
package com.android.mltcode.paycertificationapi;

import com.blankj.utilcode.util.SPUtils;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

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
        // The no-argument getInstance opens the library's default store rather than a named one.
        SPUtils defaultStore = SPUtils.getInstance();
        // If getInstance returns null, this throws and class initialization fails, so every field
        // is non-null once the class has loaded.
        Intrinsics.checkNotNullExpressionValue(defaultStore, "getInstance(...)");
        defaultSp = defaultStore;

        SPUtils deviceStore = SPUtils.getInstance("device");
        Intrinsics.checkNotNullExpressionValue(deviceStore, "getInstance(...)");
        deviceSp = deviceStore;

        SPUtils userStore = SPUtils.getInstance("user");
        Intrinsics.checkNotNullExpressionValue(userStore, "getInstance(...)");
        userSp = userStore;

        SPUtils developerStore = SPUtils.getInstance("developer");
        Intrinsics.checkNotNullExpressionValue(developerStore, "getInstance(...)");
        developerSp = developerStore;

        SPUtils objectEditorStore = SPUtils.getInstance("object_editor");
        Intrinsics.checkNotNullExpressionValue(objectEditorStore, "getInstance(...)");
        objectEditorSp = objectEditorStore;

        SPUtils onSaveDataStore = SPUtils.getInstance("onSaveData");
        Intrinsics.checkNotNullExpressionValue(onSaveDataStore, "getInstance(...)");
        onSaveDataSp = onSaveDataStore;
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
