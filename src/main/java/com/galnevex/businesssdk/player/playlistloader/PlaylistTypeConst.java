/*
 * Holds integer codes for playlist types, free album 1 and paid album 2, with -1 marking an
 * invalid type.
 */
package com.galnevex.businesssdk.player.playlistloader;

import org.jetbrains.annotations.NotNull;

/**
 * 播放列表类型
 */
public final class PlaylistTypeConst {

    /**
     * 免费专辑
     */
    public static final int ALBUM = 1;

    /**
     * 付费专辑
     */
    public static final int PAY_ALBUM = 2;

    public static final int INVALID = -1;

    private PlaylistTypeConst() {
    }

    @NotNull
    public static final PlaylistTypeConst INSTANCE = new PlaylistTypeConst();
}
