/*
 * Chooses how a play list pages through its source for the current playback mode and tracks which
 * pages are loaded. The loaded pages form one run from startPageIndex to endPageIndex of
 * getTotalPage, with page 1 as the first. Each proxy sets loadMode, asks the loader for the page
 * beside that run and says whether it goes at the head or tail of the list. When the loader
 * reports success, callLoadSuccess widens the run on the side that loadMode names and clears
 * loadMode.
 */
package com.galnevex.businesssdk.player.playlistloader;

import androidx.annotation.NonNull;

import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.player.entity.PlaybackMode;
import com.galnevex.businesssdk.player.entity.PlaylistPage;

import java.util.List;

/**
 * The paging of a play list in a playback mode: in order the next page goes after the list; in
 * REVERSE the list is played backwards, so the next page to play is the page before, at the head.
 */
public final class PlaybackModePlaylistLoaderFactory {

    private PlaybackModePlaylistLoaderFactory() {
    }

    /**
     * Only REVERSE gets the reversed proxy; any other mode, null included, pages in source order.
     */
    @NonNull
    public static PlaybackModePlaylistLoaderProxy create(PlaybackMode mode, PlaylistPage playlistPage, BasePlaylistLoader loader) {
        if (mode == PlaybackMode.REVERSE) {
            return new ReverseProxy(playlistPage, loader);
        }
        return new NormalProxy(playlistPage, loader);
    }

    /** Pages in the order of the source. */
    static class NormalProxy extends PlaybackModePlaylistLoaderProxy {
        NormalProxy(PlaylistPage playlistPage, BasePlaylistLoader playlistLoader) {
            super(playlistPage, playlistLoader);
        }

        /**
         * Neither proxy changes the arriving items; the order comes from where each page is
         * inserted.
         */
        @Override
        public void convert(List<Playable> playables) {
        }

        @Override
        public boolean hasPreviousPage() {
            // Example: pages 3 to 5 of 5 loaded, so there is a previous page (2) but no next one.
            return playlistPage.getStartPageIndex() > 1;
        }

        @Override
        public boolean hasNextPage() {
            return playlistPage.getEndPageIndex() < playlistPage.getTotalPage();
        }

        @Override
        public void loadPreviousPage() {
            if (!hasPreviousPage()) {
                return;
            }
            // The mode is set before the request so that callLoadSuccess knows which edge the
            // arriving page extends.
            loadMode = LOAD_MODE_PREVIOUS;
            // The page before the run goes at the head, so the list keeps source order.
            playlistLoader.loadData(playlistPage.getStartPageIndex() - 1, isLoadPreviousInsertListToHead());
        }

        @Override
        public void loadNextPage() {
            if (!hasNextPage()) {
                return;
            }
            loadMode = LOAD_MODE_MORE;
            // The page after the run is appended at the tail.
            playlistLoader.loadData(playlistPage.getEndPageIndex() + 1, isLoadMoreInsertListToHead());
        }

        @Override
        public void callLoadSuccess(List<Playable> playables, int totalCount, boolean fromPlayAction) {
            // Indices move only on success; a page reported while loadMode is LOAD_MODE_NONE
            // leaves both indices as they are.
            if (isLoadMore()) {
                playlistPage.setEndPageIndex(playlistPage.getEndPageIndex() + 1);
            } else if (isLoadPrevious()) {
                playlistPage.setStartPageIndex(playlistPage.getStartPageIndex() - 1);
            }
            loadMode = LOAD_MODE_NONE;
        }

        @Override
        public boolean isLoadMoreInsertListToHead() {
            return false;
        }

        @Override
        public boolean isLoadPreviousInsertListToHead() {
            return true;
        }
    }

    /** Pages against the order of the source: "next" is the page before. */
    static class ReverseProxy extends NormalProxy {
        ReverseProxy(PlaylistPage playlistPage, BasePlaylistLoader playlistLoader) {
            super(playlistPage, playlistLoader);
        }

        @Override
        public boolean hasPreviousPage() {
            // Played backwards, "previous" is what was heard before, which is later in the source,
            // after endPageIndex.
            return playlistPage.getEndPageIndex() < playlistPage.getTotalPage();
        }

        @Override
        public boolean hasNextPage() {
            return playlistPage.getStartPageIndex() > 1;
        }

        @Override
        public void loadPreviousPage() {
            if (!hasPreviousPage()) {
                return;
            }
            loadMode = LOAD_MODE_PREVIOUS;
            // The later source page goes at the tail, behind the items already played in reverse.
            playlistLoader.loadData(playlistPage.getEndPageIndex() + 1, isLoadPreviousInsertListToHead());
        }

        @Override
        public void loadNextPage() {
            if (!hasNextPage()) {
                return;
            }
            loadMode = LOAD_MODE_MORE;
            // Example: pages 4 to 5 of 5 loaded; the next page to play is 3, put at the head
            // because the list is played from tail to head.
            playlistLoader.loadData(playlistPage.getStartPageIndex() - 1, isLoadMoreInsertListToHead());
        }

        @Override
        public void callLoadSuccess(List<Playable> playables, int totalCount, boolean fromPlayAction) {
            if (isLoadMore()) {
                // A "more" load extended the head, so the start index drops; a "previous" load
                // extended the tail.
                playlistPage.setStartPageIndex(playlistPage.getStartPageIndex() - 1);
            } else if (isLoadPrevious()) {
                playlistPage.setEndPageIndex(playlistPage.getEndPageIndex() + 1);
            }
            loadMode = LOAD_MODE_NONE;
        }

        @Override
        public boolean isLoadMoreInsertListToHead() {
            return true;
        }

        @Override
        public boolean isLoadPreviousInsertListToHead() {
            return false;
        }
    }
}
