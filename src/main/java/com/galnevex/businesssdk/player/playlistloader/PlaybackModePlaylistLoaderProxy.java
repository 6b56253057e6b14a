/*
 * Defines the paging strategy that one playback mode uses. Subclasses decide whether earlier or
 * later pages exist, trigger those loads, convert returned items and say whether new items go to
 * the head of the list. The owning loader forwards its paging calls here and reports results
 * through callLoadSuccess and callLoadFailure. loadMode records the direction of the last load,
 * and overrides of callLoadFailure must call this version so the mode is reset.
 */
package com.galnevex.businesssdk.player.playlistloader;

import androidx.annotation.CallSuper;

import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.player.entity.PlaylistPage;

import java.util.List;

/**
 * 针对不同的播放模式不同的列表加载方式
 */
public abstract class PlaybackModePlaylistLoaderProxy {

    /**
     * 上一次的加载状态
     */
    public static final int LOAD_MODE_NONE = 3;
    public static final int LOAD_MODE_MORE = 1;
    public static final int LOAD_MODE_PREVIOUS = 2;


    public PlaylistPage playlistPage;

    public BasePlaylistLoader playlistLoader;

    /**
     * Starts at 0, which matches none of the three constants, so before the first assignment both
     * isLoadMore and isLoadPrevious return false.
     */
    public int loadMode;

    public PlaybackModePlaylistLoaderProxy(PlaylistPage playlistPage, BasePlaylistLoader playlistLoader) {
        this.playlistPage = playlistPage;
        this.playlistLoader = playlistLoader;
    }


    /**
     * 服务器返回数据处理
     */
    public abstract void convert(List<Playable> playables);

    /**
     * 是否能够加载上一页
     */
    public abstract boolean hasPreviousPage();

    /**
     * 是否能够加载下一页
     */
    public abstract boolean hasNextPage();

    /**
     * 加载上一页
     */
    public abstract void loadPreviousPage();

    /**
     * 加载下一页
     */
    public abstract void loadNextPage();

    /**
     * 整体加载成功调用
     */
    public abstract void callLoadSuccess(List<Playable> playables, int totalCount, boolean fromPlayAction);

    /**
     * 加载失败调用
     */
    @CallSuper
    public void callLoadFailure() {
        loadMode = LOAD_MODE_NONE;
    }

    public boolean isLoadMore() {
        return loadMode == LOAD_MODE_MORE;
    }

    public boolean isLoadPrevious() {
        return loadMode == LOAD_MODE_PREVIOUS;
    }

    /**
     * 服务器返回数据插入到列表头or尾
     */
    public abstract boolean isLoadMoreInsertListToHead();

    /**
     * 服务器返回数据插入从已有的列表头or尾开始
     */
    public abstract boolean isLoadPreviousInsertListToHead();
}
