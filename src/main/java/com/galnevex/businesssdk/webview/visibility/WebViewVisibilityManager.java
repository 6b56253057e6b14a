/*
 * Tracks whether each monitored WebView is really on screen and reports changes through a
 * per-WebView callback. startVisibilityMonitoring registers a global-layout listener and an
 * attach-state listener, plus one page-change callback per enclosing ViewPager2, all shared by the
 * WebViews under that pager. Layout, attach and page events lead to checkAndNotifyVisibility,
 * which runs the geometric test in isWebViewActuallyVisible and invokes the callback only when the
 * result differs from the cached state; a detach instead reports invisible directly. Per-WebView
 * state sits in several weak-keyed maps that stopVisibilityMonitoring clears together, and
 * layout-driven checks are throttled by a minimum interval before they run.
 */
package com.galnevex.businesssdk.webview.visibility;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * WebView可见性监控器
 * 检测WebView是否真正可见并稳定
 */
public final class WebViewVisibilityManager {
    
    /**
     * Holder for the threshold and interval constants that handleLayoutChange reads; it is created
     * once through the marker constructor with a null argument.
     */
    public static final Companion Companion = new Companion(null);
    
    // WebView可见性状态缓存
    private final WeakHashMap<WebView, Boolean> visibilityStates = new WeakHashMap<>();
    
    // 布局变化计数器，用于连续稳定性检测
    private final WeakHashMap<WebView, Integer> layoutChangeCounts = new WeakHashMap<>();
    
    // 最后检查时间戳
    private final WeakHashMap<WebView, Long> lastCheckTimestamps = new WeakHashMap<>();
    
    // 监听器引用，用于清理
    private final WeakHashMap<WebView, ViewTreeObserver.OnGlobalLayoutListener> globalLayoutListeners = new WeakHashMap<>();
    /**
     * Listener instances are kept per WebView so stopVisibilityMonitoring can remove exactly the
     * objects that were added.
     */
    private final WeakHashMap<WebView, View.OnAttachStateChangeListener> attachStateListeners = new WeakHashMap<>();
    
    // ViewPager页面切换监听器引用
    private final WeakHashMap<ViewPager2, ViewPager2.OnPageChangeCallback> pageChangeCallbacks = new WeakHashMap<>();
    /**
     * Each WebView maps to the ViewPager2 found when pager monitoring was set up.
     * removeViewPagerMonitoring scans these values to decide whether a pager's callback is still
     * in use, and checkAllWebViewsInViewPager scans the entries to find which WebViews to recheck
     * after a page event.
     */
    private final WeakHashMap<WebView, ViewPager2> webViewToViewPagerMap = new WeakHashMap<>();
    
    // 可见性回调缓存
    private final WeakHashMap<WebView, Function1<? super Boolean, Unit>> visibilityCallbacks = new WeakHashMap<>();
    
    /**
     * 开始监控WebView可见性
     */
    public final void startVisibilityMonitoring(@NotNull final WebView webView, 
        @NotNull final Function1<? super Boolean, Unit> onVisibilityChanged) {
        // Any earlier monitoring of the same WebView is torn down first, so calling this twice
        // leaves one set of listeners. State is then seeded, the callback stored for pager-driven
        // rechecks, listeners registered, and one check run at the end.
        Logger.d("WebViewVisibilityManager", "开始监控WebView可见性，WebView=" + webView.hashCode());
        
        // 清理之前的监听器
        stopVisibilityMonitoring(webView);
        
        // 初始化状态
        visibilityStates.put(webView, false);
        // Seeding false means the initial check fires the callback only when the WebView is
        // already visible; a WebView that starts hidden gets no initial callback.
        layoutChangeCounts.put(webView, 0);
        
        // 缓存回调
        visibilityCallbacks.put(webView, onVisibilityChanged);
        
        // 设置GlobalLayout监听器
        final WeakReference<WebView> webViewRef = new WeakReference<>(webView);
        // The listener holds the WebView only through a weak reference and skips the check once
        // the reference has been cleared.
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = 
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    WebView view = webViewRef.get();
                    if (view != null) {
                        // Layout events go through the throttle and counter in handleLayoutChange
                        // rather than checking directly.
                        handleLayoutChange(view, onVisibilityChanged);
                    }
                }
            };
        
        // 设置AttachState监听器
        View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NotNull View v) {
                // The cast holds because this listener is only ever added to the WebView passed to
                // startVisibilityMonitoring.
                WebView view = (WebView) v;
                Logger.d("WebViewVisibilityManager", "WebView attached to window，WebView=" + view.hashCode());
                // WebView重新attach时，重新设置ViewPager监听并触发可见性检测
                setupViewPagerMonitoring(view, onVisibilityChanged);
                // Pager monitoring is set up again from the current parent chain, so a WebView
                // attached under a ViewPager2 gains a page callback; restartLayoutMonitoring then
                // zeroes the counter and checks at once.
                restartLayoutMonitoring(view, onVisibilityChanged);
            }
            
            @Override
            public void onViewDetachedFromWindow(@NotNull View v) {
                // This bypasses the comparison in checkAndNotifyVisibility, so the callback
                // receives false on every detach, even when the cached state was already false.
                WebView view = (WebView) v;
                Logger.d("WebViewVisibilityManager", "WebView detached from window，WebView=" + view.hashCode());
                // WebView detach时，立即判定为不可见
                notifyVisibilityChanged(view, false, onVisibilityChanged);
            }
        };
        
        // 保存监听器引用
        globalLayoutListeners.put(webView, globalLayoutListener);
        // Both listeners are cached before registration, so a stop that follows can find and
        // remove them.
        attachStateListeners.put(webView, attachStateListener);
        
        // 注册监听器
        webView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        webView.addOnAttachStateChangeListener(attachStateListener);
        
        // 设置ViewPager页面切换监听（如果WebView在ViewPager中）
        setupViewPagerMonitoring(webView, onVisibilityChanged);
        
        // 立即检测一次当前可见性
        checkAndNotifyVisibility(webView, onVisibilityChanged);
    }
    
    /**
     * 停止监控WebView可见性
     */
    public final void stopVisibilityMonitoring(@NotNull WebView webView) {
        // Works for a WebView that was never monitored: each lookup returns null and each removal
        // finds nothing, which is why startVisibilityMonitoring can call it unconditionally.
        Logger.d("WebViewVisibilityManager", "停止监控WebView可见性，WebView=" + webView.hashCode());
        
        // 移除GlobalLayout监听器
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = 
            globalLayoutListeners.get(webView);
        if (globalLayoutListener != null) {
            try {
                // A failure here is logged and swallowed so the pager clean-up and cache removal
                // below still run.
                webView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } catch (Exception e) {
                Logger.w("WebViewVisibilityManager", "移除GlobalLayout监听器失败", e);
            }
        }
        
        // 移除AttachState监听器
        View.OnAttachStateChangeListener attachStateListener = 
            attachStateListeners.get(webView);
        if (attachStateListener != null) {
            try {
                webView.removeOnAttachStateChangeListener(attachStateListener);
            } catch (Exception e) {
                Logger.w("WebViewVisibilityManager", "移除AttachState监听器失败", e);
            }
        }
        
        // 移除ViewPager页面切换监听（如果有多个WebView共享同一个ViewPager，需要谨慎处理）
        removeViewPagerMonitoring(webView);
        
        // 清理缓存
        globalLayoutListeners.remove(webView);
        // Clearing every per-WebView entry means a later start begins from the false state, a zero
        // count and no throttle timestamp.
        attachStateListeners.remove(webView);
        visibilityStates.remove(webView);
        layoutChangeCounts.remove(webView);
        lastCheckTimestamps.remove(webView);
        visibilityCallbacks.remove(webView);
    }
    
    /**
     * 立即检查WebView可见性（不等待稳定性）
     */
    public final void checkVisibilityNow(@NotNull WebView webView, 
        @NotNull final Function1<? super Boolean, Unit> onVisibilityChanged) {
        // Uses the same comparison as the other paths, so the given callback fires only when the
        // result differs from the cached state; it also refreshes the throttle timestamp, delaying
        // the next layout-driven check.
        Logger.d("WebViewVisibilityManager", "手动触发可见性检查，WebView=" + webView.hashCode());
        checkAndNotifyVisibility(webView, onVisibilityChanged);
    }
    
    /**
     * 检查当前WebView是否可见
     */
    public final boolean isWebViewVisible(@NotNull WebView webView) {
        // Pure query: runs the full test without reading or updating the cached state and without
        // invoking any callback.
        return isWebViewActuallyVisible(webView);
    }
    
    /**
     * 强制检查WebView可见性（用于ViewPager特殊场景）
     */
    public final void checkVisibilityForViewPager(@NotNull WebView webView, 
        @NotNull final Function1<? super Boolean, Unit> onVisibilityChanged) {
        // 检测是否在ViewPager中
        ViewPager2 viewPager = findViewPagerForWebView(webView);
        // Does nothing when the WebView has no ViewPager2 ancestor.
        if (viewPager != null) {
            Logger.d("WebViewVisibilityManager",
                    MessageBuilder.newBuilder("ViewPager场景特殊处理，立即检查可见性，WebView=")
                    .append(webView.hashCode()).toString());
            
            // 立即检查可见性，不使用稳定性检查
            checkAndNotifyVisibility(webView, onVisibilityChanged);
        }
    }
    
    /**
     * 处理布局变化
     */
    private final void handleLayoutChange(WebView webView, Function1<? super Boolean, Unit> onVisibilityChanged) {
        // Wall-clock time is compared with the timestamp written by checkAndNotifyVisibility, so
        // the interval is measured from the last real check, not from the last layout event.
        long currentTime = System.currentTimeMillis();
        // 避免频繁检测（限制检测频率）
        Long lastCheckTime = lastCheckTimestamps.get(webView);
        // With MIN_CHECK_INTERVAL at 100, a layout 60 ms after the last check returns here without
        // being counted. A missing timestamp counts as 0, so the first layout after a stop passes.
        if (currentTime - (lastCheckTime == null ? 0L : lastCheckTime) < Companion.MIN_CHECK_INTERVAL) {
            return;
        }
        
        // 增加布局变化计数
        Integer storedCount = layoutChangeCounts.get(webView);
        int previousCount = storedCount == null ? 0 : storedCount;
        // With STABLE_LAYOUT_THRESHOLD at 1, the first counted layout already reaches the
        // threshold, so the waiting branch below is not taken with the current constant.
        int currentCount = previousCount + 1;
        layoutChangeCounts.put(webView, currentCount);
        
        StringBuilder sb = new StringBuilder();
        sb.append("WebView布局变化触发，计数: ");
        sb.append(currentCount);
        sb.append('/');
        sb.append(Companion.STABLE_LAYOUT_THRESHOLD);
        sb.append("，WebView=");
        sb.append(webView.hashCode());
        Logger.d("WebViewVisibilityManager", sb.toString());
        
        // 特殊处理ViewPager等场景，立即检测
        ViewPager2 viewPager = findViewPagerForWebView(webView);
        // Inside a pager the count is ignored: each layout that passes the throttle resets the
        // counter and checks at once.
        if (viewPager != null) {
            // ViewPager场景下，每次布局变化都立即检测
            StringBuilder sb2 = new StringBuilder();
            sb2.append("ViewPager场景检测到布局变化，立即进行可见性检测");
            Logger.d("WebViewVisibilityManager", sb2.toString());
            layoutChangeCounts.put(webView, 0); // 重置计数器
            checkAndNotifyVisibility(webView, onVisibilityChanged);
        } else if (currentCount >= Companion.STABLE_LAYOUT_THRESHOLD) {
            // 连续稳定，进行最终可见性检测
            layoutChangeCounts.put(webView, 0); // 重置计数器
            Logger.d("WebViewVisibilityManager", "布局稳定，开始检测可见性");
            // The counter is reset before checking, so the next series of layouts starts counting
            // from zero.
            checkAndNotifyVisibility(webView, onVisibilityChanged);
        } else {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("布局变化计数: ");
            sb3.append(previousCount);
            sb3.append('/');
            sb3.append(Companion.STABLE_LAYOUT_THRESHOLD);
            sb3.append("，等待稳定");
            Logger.d("WebViewVisibilityManager", sb3.toString());
        }
    }
    
    /**
     * 检查并通知可见性
     */
    private final void checkAndNotifyVisibility(final WebView webView, 
        final Function1<? super Boolean, Unit> onVisibilityChanged) {
        // 更新最后检查时间
        lastCheckTimestamps.put(webView, System.currentTimeMillis());
        
        // 检测当前可见性
        boolean currentVisibility = isWebViewActuallyVisible(webView);
        // A missing entry is treated as invisible, matching the seed value set at start.
        Boolean storedVisibility = visibilityStates.get(webView);
        boolean lastVisibility = storedVisibility == null ? false : storedVisibility;
        
        StringBuilder sb = new StringBuilder();
        sb.append("可见性检测结果: 当前=");
        sb.append(currentVisibility);
        sb.append(", 上次=");
        sb.append(lastVisibility);
        sb.append("，WebView=");
        sb.append(webView.hashCode());
        Logger.d("WebViewVisibilityManager", sb.toString());
        
        // 状态发生变化时通知
        if (currentVisibility != lastVisibility) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("WebView可见性变化检测: ");
            sb2.append(lastVisibility);
            sb2.append(" -> ");
            sb2.append(currentVisibility);
            sb2.append("，WebView=");
            sb2.append(webView.hashCode());
            Logger.d("WebViewVisibilityManager", sb2.toString());
            
            // Only a change reaches notifyVisibilityChanged, which updates the cache and invokes
            // the callback; equal results are logged and dropped.
            notifyVisibilityChanged(webView, currentVisibility, onVisibilityChanged);
        } else {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("WebView可见性无变化，保持 ");
            sb3.append(currentVisibility);
            Logger.d("WebViewVisibilityManager", sb3.toString());
        }
        // 可见性未变化时不重复通知
    }
    
    /**
     * 检查WebView是否真正可见（增强版，支持ViewPager场景）
     */
    private final boolean isWebViewActuallyVisible(WebView webView) {
        // Cheap checks run first, and the first one that fails returns false. Any exception thrown
        // by a view query also yields false, so listener callbacks never see it.
        try {
            // 1. 基础检查：attach状态
            if (!webView.isAttachedToWindow()) {
                Logger.d("WebViewVisibilityManager", "❌ WebView未attach到窗口");
                return false;
            }
            
            // 2. 基础检查：visibility属性
            if (webView.getVisibility() != android.view.View.VISIBLE) {
                Logger.d("WebViewVisibilityManager", "❌ WebView visibility != VISIBLE (" + webView.getVisibility() + ")");
                return false;
            }
            
            // 3. 基础检查：alpha透明度
            if (webView.getAlpha() <= 0.01f) {
                // An alpha of 0.01 or less is treated as fully transparent.
                Logger.d("WebViewVisibilityManager", "❌ WebView透明度过低: " + webView.getAlpha());
                return false;
            }
            
            // 4. 基础检查：尺寸有效性
            int width = webView.getWidth();
            int height = webView.getHeight();
            if (width <= 0 || height <= 0) {
                Logger.d("WebViewVisibilityManager", "❌ WebView尺寸无效: " + width + "x" + height);
                return false;
            }
            
            // 5. 检查所有父View的可见性（垂直检查）
            if (!isParentHierarchyVisible(webView)) {
                // The parent walk stops at the first ViewPager2, leaving the pager case to the
                // geometry checks further down.
                Logger.d("WebViewVisibilityManager", "❌ WebView的父View层级不可见");
                return false;
            }
            
            // 6. 检查窗口焦点状态
            boolean hasFocus = webView.hasWindowFocus();
            // Without window focus the WebView counts as hidden even when its pixels are on
            // screen, for example while another window holds focus.
            Logger.d("WebViewVisibilityManager", "🔍 Window焦点状态: " + hasFocus);
            if (!hasFocus) {
                Logger.d("WebViewVisibilityManager", "❌ Window未获得焦点，判定为不可见");
                return false;
            }
            
            // 7. 检查与屏幕的相交区域
            Rect visibleRect = new Rect();
            // getGlobalVisibleRect fills the clipped visible rectangle and returns false when
            // nothing is visible; it is computed before the pager branch because that branch
            // reuses both results.
            boolean isVisibleOnScreen = webView.getGlobalVisibleRect(visibleRect);
            
            // 8. 特殊检测：检查是否在ViewPager中
            ViewPager2 viewPager = findViewPagerForWebView(webView);
            if (viewPager != null) {
                Logger.d("WebViewVisibilityManager", "🔍 检测到ViewPager场景，ViewPager=" + viewPager.hashCode());
                // In a pager the decision is delegated entirely, so the standard rectangle and
                // ratio steps below do not run.
                return isWebViewVisibleInViewPager(webView, viewPager, visibleRect, isVisibleOnScreen);
            }
            
            // 9. 标准检查：矩形可见性
            if (!isVisibleOnScreen || visibleRect.isEmpty()) {
                Logger.d("WebViewVisibilityManager", "❌ WebView不在屏幕可见区域内 (isVisibleOnScreen=" + isVisibleOnScreen + ", isEmpty=" + visibleRect.isEmpty() + ")");
                return false;
            }
            
            // 10. 计算可见区域占比，确保有足够的可见区域
            int visibleArea = visibleRect.width() * visibleRect.height();
            // With a 1080x1920 WebView, a visible strip of 1080x150 gives 162000/2073600 ≈ 0.078,
            // below 0.1, so it is hidden; a 1080x200 strip gives ≈ 0.104 and counts as visible.
            int totalArea = width * height;
            float visibleRatio = totalArea > 0 ? (float) visibleArea / (float) totalArea : 0.0f;
            
            // 11. 可见区域占比阈值（10%）
            boolean isEnoughVisible = visibleRatio >= 0.1f;
            
            StringBuilder sb = new StringBuilder();
            sb.append(isEnoughVisible ? "✅" : "❌");
            sb.append(" WebView可见性检测详情 - 可见区域: ");
            sb.append(visibleRect.width());
            sb.append('x');
            sb.append(visibleRect.height());
            sb.append(" = ");
            sb.append(visibleArea);
            sb.append(", 总区域: ");
            sb.append(width);
            sb.append('x');
            sb.append(height);
            sb.append(" = ");
            sb.append(totalArea);
            sb.append(", 可见比例: ");
            // The format uses the default locale, so the decimal separator in the log can vary by
            // device.
            String visibleRatioFormatted = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(visibleRatio * 100)}, 1));
            sb.append(visibleRatioFormatted);
            sb.append("%, 透明度: ");
            sb.append(webView.getAlpha());
            sb.append(", 判定: ");
            sb.append(isEnoughVisible ? "可见" : "不可见");
            Logger.d("WebViewVisibilityManager", sb.toString());
            
            return isEnoughVisible;
            
        } catch (Exception e) {
            // Failure is reported as not visible, which can trigger a true-to-false notification
            // in the caller.
            Logger.w("WebViewVisibilityManager", "检测WebView可见性失败", e);
            return false;
        }
    }
    
    /**
     * 查找WebView所在的ViewPager2
     */
    private final ViewPager2 findViewPagerForWebView(WebView webView) {
        // Returns the nearest ViewPager2 ancestor by following getParent until it returns null at
        // the top of the hierarchy. It runs on every layout event and check, so its cost grows
        // with hierarchy depth.
        try {
            // 向上查找父容器，寻找ViewPager2
            Object current = webView.getParent();
            
            while (current != null) {
                if (current instanceof ViewPager2) {
                    return (ViewPager2) current;
                }
                // getParent always yields a ViewParent, so this cast holds for every value the
                // loop can see.
                current = ((ViewParent) current).getParent();
            }
            return null;
        } catch (Exception e) {
            Logger.w("WebViewVisibilityManager", "查找ViewPager失败", e);
            return null;
        }
    }
    
    /**
     * ViewPager场景下的WebView可见性检测
     */
    private final boolean isWebViewVisibleInViewPager(WebView webView, ViewPager2 viewPager, 
        Rect visibleRect, boolean isVisibleOnScreen) {
        // Three stages decide: a page-position gate, the area ratio from the screen rectangle, and
        // a fallback that compares horizontal overlap with the pager's visible rectangle. Any
        // stage can return true; reaching the end returns false.
        try {
            // 1. 检查WebView是否在ViewPager的当前显示页面
            int currentItem = viewPager.getCurrentItem();
            Logger.d("WebViewVisibilityManager", "🔍 ViewPager当前页面: position=" + currentItem);
            
            // 2. 检查WebView所在的Fragment是否是当前显示的Fragment
            int fragmentPosition = findFragmentPositionInViewPager(webView, viewPager);
            // An unknown position (-1) skips the gate. Example: with currentItem 2 and the
            // WebView's holder at position 3, such as a preloaded neighbour page, it returns false
            // at once.
            if (fragmentPosition >= 0) {
                boolean isCurrentFragment = (fragmentPosition == currentItem);
                Logger.d("WebViewVisibilityManager", "🔍 WebView所在Fragment位置: " + fragmentPosition + ", 是否当前页: " + isCurrentFragment);
                
                if (!isCurrentFragment) {
                    Logger.d("WebViewVisibilityManager", "❌ WebView不在当前显示的ViewPager页面，判定为不可见（预加载页面）");
                    return false;
                }
            }
            
            // 3. 即使在当前页，也要检查是否在ViewPager的可见区域内
            if (isVisibleOnScreen && !visibleRect.isEmpty()) {
                // 4. 计算可见区域占比
                int visibleArea = visibleRect.width() * visibleRect.height();
                // Uses the same 10% area ratio as the standard path.
                int totalArea = webView.getWidth() * webView.getHeight();
                float visibleRatio = totalArea > 0 ? (float) visibleArea / (float) totalArea : 0.0f;
                
                // ViewPager场景下同样要求至少10%可见
                boolean isEnoughVisible = visibleRatio >= 0.1f;
                
                float visiblePercent = 100 * visibleRatio;
                StringBuilder sb = new StringBuilder();
                sb.append("🔍 ViewPager几何检测 - 可见区域: ");
                sb.append(visibleRect.width());
                sb.append('x');
                sb.append(visibleRect.height());
                sb.append(" = ");
                sb.append(visibleArea);
                sb.append(", 总区域: ");
                sb.append(webView.getWidth());
                sb.append('x');
                sb.append(webView.getHeight());
                sb.append(" = ");
                sb.append(totalArea);
                sb.append(", 可见比例: ");
                String visibleRatioFormatted = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(visiblePercent)}, 1));
                sb.append(visibleRatioFormatted);
                sb.append('%');
                Logger.d("WebViewVisibilityManager", sb.toString());
                
                // A pass returns here; a failure falls through to the overlap test, so a WebView
                // under 10% by area can still pass on horizontal overlap alone.
                if (isEnoughVisible) {
                    Logger.d("WebViewVisibilityManager", "✅ ViewPager几何检测通过，可见比例: " + String.format("%.2f", visiblePercent) + "%");
                    return true;
                } else {
                    Logger.d("WebViewVisibilityManager", "❌ ViewPager几何检测未通过，可见比例不足: " + String.format("%.2f", visiblePercent) + "% < 10.0%");
                    // 不直接返回false，继续后续检查
                }
            } else {
                Logger.d("WebViewVisibilityManager", "❌ ViewPager几何检测失败: isVisibleOnScreen=" + isVisibleOnScreen + ", rect.isEmpty=" + visibleRect.isEmpty());
            }
            
            // 5. 特殊情况：检查ViewPager本身的可见性
            Rect viewPagerRect = new Rect();
            // The pager's own visible rectangle bounds the overlap test; when it cannot be
            // obtained, the method ends with false.
            boolean isViewPagerVisible = viewPager.getGlobalVisibleRect(viewPagerRect);
            
            if (isViewPagerVisible) {
                // 检查WebView是否真的在ViewPager的可见区域内
                int[] webViewLocation = new int[2];
                // Only horizontal extents are compared, matching pages that slide sideways;
                // vertical position is ignored.
                webView.getLocationOnScreen(webViewLocation);
                
                int webViewLeft = webViewLocation[0];
                int webViewRight = webViewLocation[0] + webView.getWidth();
                int viewPagerLeft = viewPagerRect.left;
                int viewPagerRight = viewPagerRect.right;
                
                // 计算WebView与ViewPager的重叠区域
                int overlapLeft = Math.max(webViewLeft, viewPagerLeft);
                int overlapRight = Math.min(webViewRight, viewPagerRight);
                // Example: a WebView 1000 wide at left 900 inside a pager visible from 0 to 1080
                // gives overlap 1080 - 900 = 180, a ratio of 0.18, which passes. Disjoint ranges
                // clamp to 0.
                int overlapWidth = Math.max(0, overlapRight - overlapLeft);
                
                // A zero-width WebView gives a ratio of 0 instead of dividing by zero.
                float webViewVisibleRatio = webView.getWidth() > 0 ? (float) overlapWidth / (float) webView.getWidth() : 0.0f;
                
                float overlapPercent = 100 * webViewVisibleRatio;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("🔍 ViewPager位置检测 - WebView位置: [");
                sb2.append(webViewLeft);
                sb2.append(", ");
                sb2.append(webViewRight);
                sb2.append("], ViewPager可见区域: [");
                sb2.append(viewPagerLeft);
                sb2.append(", ");
                sb2.append(viewPagerRight);
                sb2.append("], 重叠宽度: ");
                sb2.append(overlapWidth);
                sb2.append(", 重叠比例: ");
                String webViewVisibleRatioFormatted = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(overlapPercent)}, 1));
                sb2.append(webViewVisibleRatioFormatted);
                sb2.append('%');
                Logger.d("WebViewVisibilityManager", sb2.toString());
                
                if (webViewVisibleRatio >= 0.1f) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("✅ ViewPager位置检测通过，重叠比例: ");
                    String ratioFormatted = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(overlapPercent)}, 1));
                    sb3.append(ratioFormatted);
                    sb3.append('%');
                    Logger.d("WebViewVisibilityManager", sb3.toString());
                    return true;
                } else {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("❌ ViewPager位置检测未通过，重叠比例不足: ");
                    String ratioFormatted = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(overlapPercent)}, 1));
                    sb4.append(ratioFormatted);
                    sb4.append("% < 10.0%");
                    Logger.d("WebViewVisibilityManager", sb4.toString());
                }
            } else {
                Logger.d("WebViewVisibilityManager", "❌ 无法获取ViewPager的全局可见矩形");
            }
            
            // Reached when the area test and the overlap test both fail, or when the pager
            // rectangle is unavailable.
            Logger.d("WebViewVisibilityManager", "❌ ViewPager中WebView最终判定为不可见");
            return false;
            
        } catch (Exception e) {
            Logger.w("WebViewVisibilityManager", "ViewPager场景下检测WebView可见性失败", e);
            return false;
        }
    }
    
    /**
     * 查找WebView在ViewPager中的位置
     */
    private final int findFragmentPositionInViewPager(WebView webView, ViewPager2 viewPager) {
        try {
            // 向上遍历父容器直到ViewPager
            ViewParent parent = webView.getParent();
            while (parent != null && parent != viewPager) {
                parent = parent.getParent();
            }
            
            // 通过ViewPager内部RecyclerView的ViewHolder获取position
            ViewParent current = webView.getParent();
            // Walks each ancestor below the pager and asks the pager's RecyclerView for the
            // ViewHolder that contains it; the first non-negative adapter position wins.
            // getAdapterPosition returns -1 (NO_POSITION) while an update is pending, and in that
            // case the walk moves on to the next ancestor.
            while (current != null && current != viewPager) {
                if (current instanceof ViewGroup) {
                    try {
                        // The RecyclerView is looked up again for each ancestor, so the cost grows
                        // with the depth between the WebView and the pager.
                        RecyclerView recyclerView = findRecyclerViewInViewPager(viewPager);
                        if (recyclerView != null) {
                            // 找到WebView所在的ViewHolder
                            RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder((View) current);
                            if (holder != null) {
                                int position = holder.getAdapterPosition();
                                if (position >= 0) {
                                    return position;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.w("WebViewVisibilityManager", "从RecyclerView获取ViewHolder位置失败", e);
                    }
                }
                current = current.getParent();
            }
        } catch (Exception e) {
            Logger.w("WebViewVisibilityManager", "查找Fragment位置失败", e);
        }
        // -1 means the page is unknown, and the caller then skips its page gate.
        return -1; // 未找到位置
    }
    
    /**
     * 在ViewPager中查找RecyclerView
     */
    private final RecyclerView findRecyclerViewInViewPager(ViewPager2 viewPager) {
        try {
            // ViewPager2 hosts its pages in an internal RecyclerView child; the first direct child
            // of that type is returned, or null if there is none.
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                if (child instanceof RecyclerView) {
                    return (RecyclerView) child;
                }
            }
            return null;
        } catch (Exception e) {
            Logger.w("WebViewVisibilityManager", "查找RecyclerView失败", e);
            return null;
        }
    }
    
    /**
     * 检查WebView的父View层级是否可见
     */
    private final boolean isParentHierarchyVisible(View webView) {
        // Walks the parents while they are Views; the root of the hierarchy is not a View, which
        // ends the loop. Each parent must be VISIBLE and have alpha above 0.01.
        Object parent = webView.getParent();
        
        while (parent != null && parent instanceof View) {
            View parentView = (View) parent;
            
            // 检查父View的可见性
            if (parentView.getVisibility() != android.view.View.VISIBLE) {
                Logger.d("WebViewVisibilityManager", MessageBuilder.newBuilder("父View不可见: ")
                        .append(parentView.getClass().getSimpleName())
                        .append(" (visibility=")
                        .append(parentView.getVisibility())
                        .append(')')
                        .toString());
                return false;
            }
            
            // 检查父View的透明度
            if (parentView.getAlpha() <= 0.01f) {
                Logger.d("WebViewVisibilityManager", MessageBuilder.newBuilder("父View透明度过低: ")
                        .append(parentView.getClass().getSimpleName())
                        .append(" (alpha=")
                        .append(parentView.getAlpha())
                        .append(')')
                        .toString());
                return false;
            }
            
            // 如果遇到ViewPager2，停止向上检查
            if (parentView instanceof ViewPager2) {
                // The pager's own visibility and alpha were checked just above; ancestors above
                // the pager are not checked here.
                Logger.d("WebViewVisibilityManager", "遇到ViewPager2父容器，停止父层级检查");
                return true; // ViewPager的可见性在这里不做过多检查，由上层逻辑处理
            }
            
            parent = parentView.getParent();
        }
        
        return true;
    }
    
    /**
     * 设置ViewPager页面切换监听
     */
    final void setupViewPagerMonitoring(final WebView webView, final Function1<? super Boolean, Unit> onVisibilityChanged) {
        // Called from startVisibilityMonitoring and on every reattach. The WebView-to-pager
        // mapping is always recorded, but only one callback is registered per pager, keyed in
        // pageChangeCallbacks.
        try {
            ViewPager2 viewPager = findViewPagerForWebView(webView);
            if (viewPager == null) {
                Logger.d("WebViewVisibilityManager", "WebView不在ViewPager中，无需设置页面切换监听");
                return;
            }
            
            StringBuilder sb = new StringBuilder();
            sb.append("检测到WebView在ViewPager中，设置页面切换监听，ViewPager=");
            sb.append(viewPager.hashCode());
            Logger.d("WebViewVisibilityManager", sb.toString());
            
            // 保存ViewPager引用
            webViewToViewPagerMap.put(webView, viewPager);
            
            // 检查是否已经设置过监听器
            if (!pageChangeCallbacks.containsKey(viewPager)) {
                // 创建ViewPager页面切换监听器
                ViewPager2.OnPageChangeCallback pageChangeCallback2 = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        // On IDLE, every WebView mapped to this pager is rechecked. A page switch
                        // usually fires both onPageSelected and IDLE, so the second pass normally
                        // finds no change and notifies nothing.
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            // 滚动结束时，重新检查所有WebView的可见性
                            Logger.d("WebViewVisibilityManager", "ViewPager滚动结束，触发WebView可见性检测");
                            // Reads the mapping when the event fires, so WebViews added to this
                            // pager after registration are rechecked as well.
                            checkAllWebViewsInViewPager(viewPager);
                        }
                    }
                    
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        StringBuilder sb = new StringBuilder();
                        sb.append("ViewPager页面切换到position=");
                        sb.append(position);
                        sb.append("，触发WebView可见性检测");
                        Logger.d("WebViewVisibilityManager", sb.toString());
                        // 页面切换时，重新检查所有WebView的可见性
                        checkAllWebViewsInViewPager(viewPager);
                    }
                };
                
                // 保存并注册监听器
                pageChangeCallbacks.put(viewPager, pageChangeCallback2);
                // The callback is stored before it is registered, so a second WebView arriving for
                // this pager sees the key and registers nothing.
                viewPager.registerOnPageChangeCallback(pageChangeCallback2);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("ViewPager页面切换监听已注册，ViewPager=");
                sb2.append(viewPager.hashCode());
                Logger.d("WebViewVisibilityManager", sb2.toString());
            }
        } catch (Exception e) {
            Logger.w("WebViewVisibilityManager", "设置ViewPager监听失败", e);
        }
    }
    
    /**
     * 移除ViewPager页面切换监听
     */
    private final void removeViewPagerMonitoring(WebView webView) {
        try {
            // The mapping is removed before the scan, so the scan sees only the other WebViews.
            // Example: with A and B in one pager, stopping A finds B and keeps the callback;
            // stopping B then unregisters it.
            ViewPager2 viewPager = webViewToViewPagerMap.remove(webView);
            if (viewPager != null) {
                // 检查是否还有其他WebView在使用这个ViewPager
                Collection values = webViewToViewPagerMap.values();
                // The emptiness test only skips creating an iterator; an empty map falls through
                // to unregistration either way.
                if (!values.isEmpty()) {
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        Object element = it.next();
                        ViewPager2 vp = (ViewPager2) element;
                        if (Intrinsics.areEqual(vp, viewPager)) {
                            // 还有其他WebView在使用，不移除监听
                            return;
                        }
                    }
                }
                // 没有其他WebView在使用，可以移除监听
                ViewPager2.OnPageChangeCallback callback = pageChangeCallbacks.remove(viewPager);
                // A null callback means none was registered for this pager, so there is nothing to
                // unregister.
                if (callback != null) {
                    viewPager.unregisterOnPageChangeCallback(callback);
                    StringBuilder sb = new StringBuilder();
                    sb.append("ViewPager页面切换监听已移除，ViewPager=");
                    sb.append(viewPager.hashCode());
                    Logger.d("WebViewVisibilityManager", sb.toString());
                }
            }
        } catch (Exception e) {
            Logger.w("WebViewVisibilityManager", "移除ViewPager监听失败", e);
        }
    }
    
    /**
     * 检查ViewPager中所有WebView的可见性
     */
    private final void checkAllWebViewsInViewPager(ViewPager2 viewPager) {
        try {
            Set<Map.Entry<WebView, ViewPager2>> entries = webViewToViewPagerMap.entrySet();
            // Matching entries are copied into a list before any check runs, so a callback that
            // stops monitoring during the loop does not change the map being iterated.
            Collection<Map.Entry<WebView, ViewPager2>> matchingEntries = new ArrayList<>();
            for (Map.Entry<WebView, ViewPager2> candidate : entries) {
                if (Intrinsics.areEqual(candidate.getValue(), viewPager)) {
                    matchingEntries.add(candidate);
                }
            }
            
            Iterator<Map.Entry<WebView, ViewPager2>> iterator = matchingEntries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<WebView, ViewPager2> entry = iterator.next();
                WebView webView = entry.getKey();
                
                // The stored callback is used rather than one passed in, and WebViews with no
                // stored callback are skipped.
                Function1<? super Boolean, Unit> callback = visibilityCallbacks.get(webView);
                if (callback != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("检查ViewPager中的WebView可见性，WebView=");
                    sb.append(webView.hashCode());
                    Logger.d("WebViewVisibilityManager", sb.toString());
                    checkAndNotifyVisibility(webView, callback);
                }
            }
        } catch (Exception e) {
            Logger.w("WebViewVisibilityManager", "检查ViewPager中的WebView失败", e);
        }
    }
    
    /**
     * 重新开始布局监控
     */
    final void restartLayoutMonitoring(WebView webView, Function1<? super Boolean, Unit> onVisibilityChanged) {
        // 重置布局变化计数器
        layoutChangeCounts.put(webView, 0);
        
        // 立即检查一次可见性
        checkAndNotifyVisibility(webView, onVisibilityChanged);
    }
    
    /**
     * 通知可见性变化
     */
    final void notifyVisibilityChanged(WebView webView, boolean isVisible, Function1<? super Boolean, Unit> onVisibilityChanged) {
        // The cache is updated before the callback runs, so a check started from inside the
        // callback compares against the new value. The callback is always invoked; callers decide
        // whether a change happened.
        visibilityStates.put(webView, isVisible);
        onVisibilityChanged.invoke(isVisible);
    }
    
    /**
     * The constants are private to this class but readable from the enclosing class, since Java
     * lets nested and enclosing classes access each other's private members.
     */
    public static final class Companion {
        // 可见性稳定性检测阈值（连续N次稳定才认为可见）
        private static final int STABLE_LAYOUT_THRESHOLD = 1;
        
        // 最小检测间隔（毫秒）
        private static final long MIN_CHECK_INTERVAL = 100L;
        
        private Companion() {
        }
        
        /**
         * Exists only so the static field can be built from outside the private constructor; the
         * marker argument is ignored.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
