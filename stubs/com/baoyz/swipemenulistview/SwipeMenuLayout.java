// Stand-in for SwipeMenuListView (no registry serves it): one row of the list, holding the adapter's
// row view and the row's menu. The menu lies past the right edge; opening slides both to the left by
// the menu's width.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {
    private View contentView;
    private final View menuView;
    private final int menuWidth;
    private final int viewType;
    private int position;
    private float offset;

    public SwipeMenuLayout(Context context, View contentView, View menuView, int menuWidth, int viewType) {
        super(context);
        this.menuView = menuView;
        this.menuWidth = menuWidth;
        this.viewType = viewType;
        setContentView(contentView);
        LayoutParams menuParams = new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END);
        addView(menuView, menuParams);
        setOffset(0);
    }

    public View getContentView() {
        return contentView;
    }

    /** puts the adapter's row view in, in place of the one there */
    void setContentView(View view) {
        if (view == contentView) return;
        if (contentView != null) removeView(contentView);
        contentView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setTranslationX(-offset);
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    int getViewType() {
        return viewType;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public float getOffset() {
        return offset;
    }

    public boolean isOpen() {
        return offset > 0;
    }

    /** how far the row is slid open, from 0 (closed) to the menu's width */
    void setOffset(float offset) {
        this.offset = Math.max(0, Math.min(menuWidth, offset));
        contentView.setTranslationX(-this.offset);
        menuView.setTranslationX(menuWidth - this.offset);
    }

    public void smoothOpenMenu() {
        animateTo(menuWidth);
    }

    public void smoothCloseMenu() {
        animateTo(0);
    }

    private void animateTo(float target) {
        offset = target;
        contentView.animate().translationX(-target).setDuration(150).start();
        menuView.animate().translationX(menuWidth - target).setDuration(150).start();
    }
}
