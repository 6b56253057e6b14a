/*
 * Holds, as a mutable record, how far a paged play-list source has been loaded and what that
 * source is. Its setters return the same object, so calls can be chained.
 */
package com.galnevex.businesssdk.player.entity;

import androidx.annotation.NonNull;

/**
 * Which pages of a play list's source the player holds: from startPageIndex to endPageIndex
 * (1-based) of totalPage, and what the source is (playlistType, playlistValue: an album id).
 */
public class PlaylistPage {
    /**
     * Both totals are fixed at construction and never checked against each other or against the
     * indexes.
     */
    private final int totalCount;
    private final int totalPage;
    /**
     * Both indexes start at page 1, a single-page window, until the setters widen it.
     */
    private int startPageIndex = 1;
    private int endPageIndex = 1;
    /**
     * Stays 0 until setPageId is called; FxPlayerManager picks the paying loader only for
     * PAY_ALBUM.
     */
    private int playlistType;
    @NonNull
    private String playlistValue = "";

    public PlaylistPage(int totalCount, int totalPage) {
        this.totalCount = totalCount;
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getStartPageIndex() {
        return startPageIndex;
    }

    public PlaylistPage setStartPageIndex(int startPageIndex) {
        this.startPageIndex = startPageIndex;
        return this;
    }

    public int getEndPageIndex() {
        return endPageIndex;
    }

    public PlaylistPage setEndPageIndex(int endPageIndex) {
        this.endPageIndex = endPageIndex;
        return this;
    }

    public int getPlaylistType() {
        return playlistType;
    }

    @NonNull
    public String getPlaylistValue() {
        return playlistValue;
    }

    /**
     * Type and value are set together, so the source is never half changed.
     */
    public PlaylistPage setPageId(int playlistType, @NonNull String playlistValue) {
        this.playlistType = playlistType;
        this.playlistValue = playlistValue;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlaylistPage(totalCount=" + totalCount + ", totalPage=" + totalPage + ", startPageIndex="
                + startPageIndex + ", endPageIndex=" + endPageIndex + ", playlistType=" + playlistType
                + ", playlistValue=" + playlistValue + ')';
    }
}
