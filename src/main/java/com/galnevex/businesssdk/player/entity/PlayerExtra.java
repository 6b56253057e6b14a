package com.galnevex.businesssdk.player.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnevex.businesssdk.network.bean.album.Album;

/** What a play list was made from: the album, its pages, and the album's pay category. */
public class PlayerExtra {
    @Nullable
    private final Album album;
    @NonNull
    private final PlaylistPage playlistPage;
    @NonNull
    private final String albumId;
    private final byte type;

    public PlayerExtra(@Nullable Album album, @NonNull PlaylistPage playlistPage, @NonNull String albumId, byte type) {
        this.album = album;
        this.playlistPage = playlistPage;
        this.albumId = albumId;
        this.type = type;
    }

    /** The tag of an album's play list: the same album in the same category gives the same tag. */
    @NonNull
    public static String getTag(@NonNull String albumId, byte type) {
        return albumId + "_" + type;
    }

    @NonNull
    public String getTag() {
        return getTag(albumId, type);
    }

    @Nullable
    public Album getAlbum() {
        return album;
    }

    @NonNull
    public PlaylistPage getPlaylistPage() {
        return playlistPage;
    }

    @NonNull
    public String getAlbumId() {
        return albumId;
    }

    public byte getType() {
        return type;
    }
}
