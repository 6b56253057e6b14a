/*
 * Abstract base for a view component that binds to an item position, exposes its root, icon, body
 * and footer views, and receives show, hide, refresh, enter and exit callbacks. It also acts as a
 * provider of HD transition animators. The default title view, the attach, reset and animating
 * hooks, and the animator factories do nothing or return null, so subclasses opt in by overriding
 * them.
 */
package com.baidu.navisdk.module.newguide.abs;

import android.animation.Animator;
import android.view.View;

import com.baidu.navisdk.framework.interfaces.ViewComponent;
import com.baidu.navisdk.framework.interfaces.pronavi.hd.HdAnimatorParams;
import com.baidu.navisdk.framework.interfaces.pronavi.hd.HdAnimatorProvider;

import java.util.List;

public abstract class BaseAnimationView implements ViewComponent, HdAnimatorProvider {

    public abstract void bindView(View itemView, int position);

    public abstract void setSelected(boolean selected);

    public abstract View getRootView();

    /**
     * Returns null unless overridden, so callers must allow for a component without a title view.
     */
    public View getTitleView() {
        return null;
    }

    public abstract View getIconView();

    public abstract View getBodyView();

    public abstract View getFooterView();

    public abstract void onShow();

    public abstract void onHide();

    public abstract boolean isActive();

    public abstract void onRefresh();

    public abstract void onEnter();

    public abstract void onExit();

    public abstract int getCount();

    public abstract int getPosition();

    public void onAttach() {

    }

    public void onReset() {

    }

    /**
     * Returns null rather than an empty list, as do the in and out variants below, so callers must
     * null-check before iterating the animators.
     */
    @Override
    public List<Animator> createAnimators(int fromPosition, int toPosition, boolean includeBackground, HdAnimatorParams props) {
        return null;
    }

    @Override
    public List<Animator> createInAnimators(int fromPosition, int toPosition, boolean includeBackground, HdAnimatorParams props) {
        return null;
    }

    @Override
    public List<Animator> createOutAnimators(int fromPosition, int toPosition, boolean includeBackground, HdAnimatorParams props) {
        return null;
    }

    /**
     * Does nothing by default, so subclasses that need to know when a transition is running must
     * override it.
     */
    public void setAnimating(boolean animating) {

    }

}
