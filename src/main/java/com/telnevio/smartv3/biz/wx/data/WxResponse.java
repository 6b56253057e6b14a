package com.telnevio.smartv3.biz.wx.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Text is initialised empty (not final, so that the getter reads what Gson set), and Data has no setter. Code starts at 0 and Data at null.
 */
public final class WxResponse<T> {
    private int Code;
    @Nullable
    private T Data;
    @NotNull
    private String Text = "";

    public final int getCode() {
        return this.Code;
    }

    @Nullable
    public final T getData() {
        return this.Data;
    }

    @NotNull
    public final String getText() {
        return this.Text;
    }

    public final void setCode(int code) {
        this.Code = code;
    }

    @Override
    @NotNull
    public String toString() {
        return "WxResponse(Code=" + this.Code + ", Text=" + this.Text + ", Data=" + this.Data + ")";
    }
}
