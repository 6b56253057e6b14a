package com.android.mltcode.paycertificationapi;

import com.blankj.utilcode.util.SPUtils;

/**
 * Holds one SPUtils handle per preferences file, each created once when the class loads; the
 * getters only return these same static handles.
 */
public final class SpUtilsStore {

    @u31
    public static final SpUtilsStore instance = new SpUtilsStore();


    @u31
    public static final SPUtils defaultSp;

    @u31
    public static final SPUtils deviceSp;

    @u31
    public static final SPUtils userSp;

    @u31
    public static final SPUtils developerSp;

    @u31
    public static final SPUtils objectEditorSp;

    @u31
    public static final SPUtils onSaveDataSp;

    static {
        // The unnamed call opens SPUtils' default file. The named calls open separate files, so
        // the same key in two handles holds two independent values.
        SPUtils default1 = SPUtils.getInstance();
        zk.oO(default1, "getInstance(...)");
        defaultSp = default1;

        SPUtils default2 = SPUtils.getInstance("device");
        zk.oO(default2, "getInstance(...)");
        deviceSp = default2;

        SPUtils default3 = SPUtils.getInstance("user");
        zk.oO(default3, "getInstance(...)");
        userSp = default3;

        SPUtils default4 = SPUtils.getInstance("developer");
        zk.oO(default4, "getInstance(...)");
        developerSp = default4;

        SPUtils default5 = SPUtils.getInstance("object_editor");
        zk.oO(default5, "getInstance(...)");
        objectEditorSp = default5;

        SPUtils default6 = SPUtils.getInstance("onSaveData");
        zk.oO(default6, "getInstance(...)");
        onSaveDataSp = default6;
    }

    @u31
    public final SPUtils getDeviceSp() {
        return deviceSp;
    }

    @u31
    public final SPUtils getDeveloperSp() {
        return developerSp;
    }

    @u31
    public final SPUtils getOnSaveDataSp() {
        return onSaveDataSp;
    }

    @u31
    public final SPUtils getUserSp() {
        return userSp;
    }

    @u31
    public final SPUtils getDefaultSp() {
        return defaultSp;
    }

    @u31
    public final SPUtils getObjectEditorSp() {
        return objectEditorSp;
    }
}
