/*
 * Base for paged playlist loaders: a subclass fetches a page in loadData and reports back through
 * callLoadSuccess or callLoadFailure, while paging questions are forwarded to a mode-specific
 * proxy. init must run before the other methods, because it stores the page and builds the proxy,
 * and they use both without null checks. On success the proxy updates first, then the items are
 * added to the global player playlist, then the optional page callback fires.
 */
package com.galnevex.businesssdk.player.playlistloader;

import com.galnevex.businesssdk.player.core.local.FxPlayerManager;
import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.player.entity.PlaylistLoader;
import com.galnevex.businesssdk.player.entity.PlaylistPage;

import java.util.List;

/**
 * 播放列表加载器
 */
public abstract class BasePlaylistLoader implements PlaylistLoader {

    public PlaylistPage playlistPage;

    /**
     * 播放列表加载Callback
     */
    public PageCallback pageCallback;

    /**
     * 全局播放列表加载代理
     */
    public PlaybackModePlaylistLoaderProxy playlistLoaderProxy;


    /**
     * 加载失败
     *
     * @param throwable 加载失败原因
     */
    public void callLoadFailure(Throwable throwable) {
        // The proxy resets its load mode before the callback hears of the failure, so a callback
        // that reads isLoadMore or isLoadPrevious sees false.
        playlistLoaderProxy.callLoadFailure();
        if (pageCallback != null) {
            pageCallback.onLoadFailure(throwable);
        }
    }

    /**
     * 加载成功
     */
    public void callLoadSuccess(List<Playable> playables, int totalCount, boolean turnNext) {
        // The same turnNext flag goes to both the proxy and the player manager's addPlaylist. The
        // page callback, if set, is told last and receives only the total and the items.
        playlistLoaderProxy.callLoadSuccess(playables, totalCount, turnNext);
        FxPlayerManager.get().addPlaylist(turnNext, playables);
        if (pageCallback != null) {
            pageCallback.onLoadSuccess(totalCount, playables);
        }
    }

    public abstract void loadData(int pageNum, boolean fromPlayAction);


    @Override
    public void loadNextPage() {
        playlistLoaderProxy.loadNextPage();
    }

    @Override
    public void loadPreviousPage() {
        playlistLoaderProxy.loadPreviousPage();
    }

    @Override
    public int getTotalCount() {
        return playlistPage.getTotalCount();
    }

    public boolean isLoadMore() {
        return playlistLoaderProxy.isLoadMore();
    }

    public boolean isLoadPrevious() {
        return playlistLoaderProxy.isLoadPrevious();
    }

    @Override
    public void setCallback(PageCallback callback) {
        this.pageCallback = callback;
    }

    @Override
    public void init(PlaylistPage playlistPage) {
        this.playlistPage = playlistPage;
        // The proxy is picked from the playback mode in effect at the time of this call, and this
        // loader is handed to it as its owner.
        playlistLoaderProxy = PlaybackModePlaylistLoaderFactory.create(FxPlayerManager.get().getPlaybackMode(), playlistPage, this);
    }

    public boolean isLoadMoreInsertListToHead() {
        return playlistLoaderProxy.isLoadMoreInsertListToHead();
    }

    public boolean isLoadPreviousInsertListToHead() {
        return playlistLoaderProxy.isLoadPreviousInsertListToHead();
    }

    @Override
    public boolean hasPreviousPage() {
        return playlistLoaderProxy.hasPreviousPage();
    }

    @Override
    public boolean hasNextPage() {
        return playlistLoaderProxy.hasNextPage();
    }
}
