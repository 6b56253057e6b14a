/*
 * Abstract base for a route-guide panel widget. Subclasses implement showing, hiding, pausing,
 * resuming and releasing the panel. They also update its display from an icon drawable, text and
 * type, and adjust its layout through level, color, offset, margin, compactness, height and dark
 * mode. The only state held here is an optional FuzzyPanel reference, written and read through
 * final accessors that subclasses cannot replace.
 */
package com.baidu.navisdk.module.newguide.abs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;
import com.baidu.navisdk.pronavi.ui.guidepanel.fuzzy.FuzzyPanel;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideSubview;
import com.baidu.navisdk.ui.routeguide.widget.RouteGuideWidget;

public abstract class BaseGuidePanel extends RouteGuideWidget {
    /**
     * Stays null until setFuzzyPanel is called, and may be set back to null, so every reader of
     * getFuzzyPanel must handle null.
     */
    @Nullable
    private FuzzyPanel fuzzyPanel;

    public final void setFuzzyPanel(@Nullable FuzzyPanel fuzzyPanel) {
        this.fuzzyPanel = fuzzyPanel;
    }

    /**
     * Forwards every argument unchanged to RouteGuideWidget; the annotations allow context,
     * container and subview to be null.
     */
    public BaseGuidePanel(@Nullable Context context, @Nullable ViewGroup container, @Nullable RouteGuideSubview widget, int sceneType) {
        super(context, container, widget, sceneType);
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void updateDisplay(@Nullable Drawable iconDrawable, @Nullable String panelString, int type);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void show();

    @Nullable
    public final FuzzyPanel getFuzzyPanel() {
        return this.fuzzyPanel;
    }

    @Nullable
    public abstract View getContentView();

    public abstract void hide();

    public abstract boolean isShowing();

    public abstract void pause();

    public abstract void resume();

    public abstract void release();

    public abstract void setLevel(int level);

    public abstract void setColor(int type);

    public abstract void reset();

    public abstract void setOffset(int dp);

    public abstract void setMargin(int position);

    public abstract void setCompact(boolean needHorizontalMargin);

    public abstract void setHeight(int heightPixel);

    public abstract void setDarkMode(boolean isDayToNightMode);
}
