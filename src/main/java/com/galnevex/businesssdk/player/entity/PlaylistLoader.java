package com.galnevex.businesssdk.player.entity;

import java.util.List;

/** Loads further pages of a play list from its source. */
public interface PlaylistLoader {

    interface PageCallback {
        void onLoadSuccess(int totalCount, List<Playable> playables);

        void onLoadFailure(Throwable throwable);
    }

    void init(PlaylistPage playlistPage);

    void setCallback(PageCallback callback);

    void loadNextPage();

    void loadPreviousPage();

    boolean hasNextPage();

    boolean hasPreviousPage();

    int getTotalCount();
}
