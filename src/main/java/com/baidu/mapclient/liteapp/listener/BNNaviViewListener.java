/*
 * Implements every navigation view callback of IBNaviViewListener with an empty body, so zoom
 * changes, button and panel taps, map clicks and map moves reported by the navigation view are
 * received and ignored without any effect on app state.
 */
package com.baidu.mapclient.liteapp.listener;

import com.baidu.navisdk.adapter.IBNaviViewListener;

public class BNNaviViewListener extends IBNaviViewListener {
    @Override
    public void onZoomLevelChange(int level) {

    }

    @Override
    public void onBottomBarClick(Action action) {

    }

    @Override
    public void onFullViewButtonClick(boolean isWholeOverviewShowing) {

    }

    @Override
    public void onFullViewWindowClick(boolean isWholeOverviewShowing) {

    }

    /**
     * The x and y coordinates passed in are not read.
     */
    @Override
    public void onMapClicked(double x, double y) {

    }

    @Override
    public void onMapMoved() {

    }

    @Override
    public void onMainInfoPanCLick() {

    }

    @Override
    public void onFloatViewClicked() {

    }

    @Override
    public void onRefreshBtnClick() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNaviSettingClick() {

    }

    @Override
    public void onNaviBackClick() {

    }
}
