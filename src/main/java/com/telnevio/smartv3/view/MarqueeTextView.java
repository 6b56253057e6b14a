/*
 * Cycles through a list of strings on one line, sliding the shown text up and out while the next
 * slides in from below. Two stacked TextViews share the work: currentView holds
 * textList[currentIndex] and nextView waits one view-height lower. Once started, the handler runs
 * scrollRunnable every displayDuration ms, and animateToNext swaps the two references when the
 * slide ends. Scrolling starts on attach when there are at least two strings and stops on detach.
 */
package com.telnevio.smartv3.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.mltcode.paycertificationapi.BackgroundSkinHelper;
import com.android.mltcode.paycertificationapi.ColorResolver;
import com.android.mltcode.paycertificationapi.Skinnable;
import com.telnevio.smartv3.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeTextView extends FrameLayout implements Skinnable {


    public Context context;

    public List<String> textList = new ArrayList<>();
    /**
     * Index in textList of the string on currentView; it advances, wrapping to 0, only when a
     * slide animation has finished.
     */
    public int currentIndex = 0;
    public TextView currentView;
    public TextView nextView;
    /**
     * Time between the starts of consecutive slides, because scrollRunnable reposts itself right
     * after starting an animation; the displayDuration attribute can override it.
     */
    public long displayDuration = 3000; // 显示时间（毫秒）
    public long animationDuration = 500; // 动画时间（毫秒）
    public Handler handler = new Handler();
    /**
     * Set only by startScrolling and cleared only by stopScrolling, so scrollRunnable is never
     * queued twice.
     */
    public boolean isScrolling = false;

    public OnPositionChangedListener marqueeListener;
    public BackgroundSkinHelper skinHelper;

    @Override
    public void applySkin() {
        if (skinHelper != null) skinHelper.applySkin();
    }

    // 添加获取当前TextView的方法
    public TextView getCurrentView() {
        return currentView;
    }

    // 添加获取下一个TextView的方法
    public TextView getNextView() {
        return nextView;
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    /**
     * Requires at least two strings, which also keeps animateToNext from taking a modulo by zero.
     * setTextList never calls this, so a list given after attachment needs an explicit call. The
     * first slide comes one displayDuration after the call.
     */
    public void startScrolling() {
        if (!isScrolling && textList.size() > 1) {
            isScrolling = true;
            handler.postDelayed(scrollRunnable, displayDuration);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isScrolling) startScrolling();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending runnable ends the repost loop, but a slide already running still
        // finishes and swaps the views.
        stopScrolling();
    }

    public void stopScrolling() {
        if (!isScrolling) return;
        isScrolling = false;
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public void setBackgroundResource(int background_dark_selector) {
        super.setBackgroundResource(background_dark_selector);
        if (skinHelper != null) skinHelper.onSetBackgroundResource(background_dark_selector);
    }

    // 添加设置当前TextView的方法
    public void setCurrentView(TextView textView) {
        this.currentView = textView;
    }

    public void setMarqueeListener(OnPositionChangedListener marqueeListener) {
        this.marqueeListener = marqueeListener;
    }

    // 添加设置下一个TextView的方法
    public void setNextView(TextView textView) {
        this.nextView = textView;
    }

    /**
     * Null or empty input is ignored and the old list stays. Otherwise the display resets to the
     * first string on currentView and the listener receives position 0. nextView is left alone; it
     * is filled at the next slide.
     */
    public void setTextList(List<String> list) {
        if (null == list || list.isEmpty())
            return;

        this.textList.clear();
        this.textList.addAll(list);
        this.currentIndex = 0;
        currentView.setText(textList.get(currentIndex));
        if (marqueeListener != null) marqueeListener.onPositionChanged(currentIndex);
    }

    public MarqueeTextView(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        skinHelper = new BackgroundSkinHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);

        this.context = context;

        // 获取自定义属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MarqueTextView, 0, 0);
        // The attributes are read as ints, so the long defaults are cast; a missing attribute
        // keeps 3000 and 500 ms.
        displayDuration = a.getInt(R.styleable.MarqueTextView_displayDuration, (int) displayDuration);
        animationDuration = a.getInt(R.styleable.MarqueTextView_animationDuration, (int) animationDuration);
        float textSize = a.getDimension(R.styleable.MarqueTextView_marqueeTextSize, 16); // 默认16
        int textColor = a.getColor(R.styleable.MarqueTextView_marqueeTextColor, ColorResolver.getColor(context, R.color.text_color)); // 默认主题文字颜色
        a.recycle();

        // 初始化两个TextView
        currentView = createTextView(textSize, textColor);
        nextView = createTextView(textSize, textColor);

        // 添加到布局
        addView(currentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(nextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        nextView.setTranslationY(getHeight());
    }

    /**
     * Divides by scaledDensity, so setTextSize, which takes sp, gives back the pixel size: 48 px
     * at a scaledDensity of 3 becomes 16 sp, which renders as 48 px.
     */
    public final float pxToSp(float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    /**
     * Builds one single-line row that ends in an ellipsis when the text is too wide; the second
     * setTextColor call wins, so textColor is what shows.
     */
    public final TextView createTextView(float textSize, int textColor) {
        TextView textView = new TextView(context);
        textView.setTextSize(pxToSp(textSize)); // 设置字体大小
        textView.setSingleLine(true);
        textView.setTextColor(ColorResolver.getColor(context, R.color.text_color));
        textView.setTextColor(textColor);       // 设置字体颜色
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Starts a slide and at once schedules the next tick, so ticks stay displayDuration apart
     * whatever animationDuration is.
     */
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // 触发动画
            animateToNext();

            // 继续循环
            handler.postDelayed(this, displayDuration);
        }
    };

    /**
     * nextIndex wraps with a modulo, so with three strings index 2 goes to 0. Both views move up
     * by one view-height over animationDuration. When nextAnimation ends, the view that left
     * becomes nextView and is parked below again, and only then do currentIndex and the listener
     * update.
     */
    public final void animateToNext() {
        int nextIndex = (currentIndex + 1) % textList.size();
        nextView.setText(textList.get(nextIndex));
        nextView.setTranslationY(getHeight());

        // 当前View向上移出
        ObjectAnimator currentAnimation = ObjectAnimator.ofFloat(currentView, "translationY", 0, -getHeight());
        currentAnimation.setDuration(animationDuration);

        // 下一个View从下方向上移入
        ObjectAnimator nextAnimation = ObjectAnimator.ofFloat(nextView, "translationY", getHeight(), 0);
        nextAnimation.setDuration(animationDuration);

        currentAnimation.start();
        nextAnimation.start();

        nextAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 交换View
                TextView temp = currentView;
                currentView = nextView;
                nextView = temp;

                currentIndex = nextIndex;
                nextView.setTranslationY(getHeight());

                if (marqueeListener != null) marqueeListener.onPositionChanged(currentIndex);
            }
        });
    }
}
