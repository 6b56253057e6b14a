/*
 * Shares two Boolean LiveData flags across the app through one ViewModel instance. Because the
 * fields are static, every caller reads and replaces the same two objects.
 */
package com.telnevio.smartv3.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelMain extends ViewModel {

    @NotNull
    public static final ViewModelMain INSTANCE = new ViewModelMain();

    @NotNull
    private static MutableLiveData<Boolean> isShowSuspenWindow = new MutableLiveData<>();

    @NotNull
    private static MutableLiveData<Boolean> isReSetList = new MutableLiveData<>();

    private ViewModelMain() {
    }

    @NotNull
    public final MutableLiveData<Boolean> isReSetList() {
        return isReSetList;
    }

    @NotNull
    public final MutableLiveData<Boolean> isShowSuspenWindow() {
        return isShowSuspenWindow;
    }

    /**
     * This replaces the LiveData object itself, so observers still attached to the previous object
     * miss values set on the new one.
     */
    public final void setReSetList(@NotNull MutableLiveData<Boolean> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        isReSetList = mutableLiveData;
    }

    public final void setShowSuspenWindow(@NotNull MutableLiveData<Boolean> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        isShowSuspenWindow = mutableLiveData;
    }
}
