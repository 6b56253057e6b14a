/*
 * A list that lets the user drag a row to reorder it. On a down press over a row the listener
 * accepts, the row is copied into a bitmap that follows the finger in dispatchDraw. Each move
 * calls moveDragItem, which maps the finger to a list position and reports each swap through the
 * listener. Near the top or bottom 80dp, autoScroll shifts the list 6dp and schedules
 * autoScrollRunnable, which repeats the move so scrolling continues while the finger rests. Up or
 * cancel calls stopDrag, which recycles the bitmap, notifies onDragEnd and removes pending scroll
 * callbacks; DragItemAdapter provides default show, hide and animation behaviour.
 */
package com.telnevio.smartv3.view.swipelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class DragListView extends SwipeListView {

    // 是否开始拖动
    public boolean dragStarted = false;
    // 滚动到上/下边界
    public int topScrollBoundary;
    public int bottomScrollBoundary;
    /**
     * Set while an autoScrollRunnable is pending, so at most one is posted at a time.
     */
    public boolean autoScrolling = false;
    /**
     * Time of the last runnable-driven scroll, used to pace the next one.
     */
    public long lastScrollTime;

    public int downX;
    public int downY;
    public float dragY;
    /**
     * Distance from the row's top to the touch point, kept so the bitmap holds the same grip on
     * the row while it follows the finger.
     */
    public int dragOffsetY;

    // 最小滑动距离
    public int touchSlop;

    public int lastTouchX;
    public int lastTouchY;
    /**
     * lastPosition is the position last reported to the listener; dragPosition is the position
     * currently under the finger.
     */
    public int lastPosition;

    public int dragPosition;
    public View dragView;

    public Bitmap dragBitmap;

    public DragItemListener dragItemListener;

    /**
     * Replays moveDragItem with the last finger y. That can call autoScroll and post this runnable
     * again, so scrolling keeps going with no move events until the finger leaves the edge zone or
     * stopDrag removes the callback.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            autoScrolling = false;
            if (dragBitmap != null) {
                lastScrollTime = System.currentTimeMillis();
                moveDragItem((int)dragY);
                invalidate();
            }
        }
    };

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        //ViewConfiguration.get(getContext()).getScaledTouchSlop()的参数是使用DragListView的Context，而不是这里的参数context
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public int dp2px(Context context,float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 6dp at density 2.625 is 15.75, plus 0.5 gives
        // 16.
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    public void autoScroll(final int y) {
        int offsetY=0;//ListView向下的偏移量
        //手指移到了顶部
        if (y < topScrollBoundary){
            // Scrolling starts only once the finger has also moved at least touchSlop past the
            // down point in that direction, so a press that begins inside an edge zone does not
            // scroll at once.
            if (y<=downY-touchSlop) {
                //设置List项向下偏移量为6dp
                offsetY=dp2px(getContext(),6);
            }
        }else
            //手指移到了底部
            if (y > bottomScrollBoundary &&y>=downY+touchSlop){
                offsetY=-dp2px(getContext(),6);
            }

        if (offsetY!=0){
            //拖动的View
            View v=getChildAt(dragPosition-getFirstVisiblePosition());
            if (v!=null){
                //设置在该位置上的View显示的偏移量
                setSelectionFromTop(dragPosition,v.getTop()+offsetY);
                if (!autoScrolling) {
                    autoScrolling = true;
                    long duration = System.currentTimeMillis() - lastScrollTime;
                    // Paces scrolling to about one step every 15 ms. If the last scroll was 5 ms
                    // ago the delay is 10 ms; if it was 20 ms ago the delay is 15 ms.
                    long delay = duration > 15 ? 15 : 15 - duration;
                    postDelayed(autoScrollRunnable,delay);
                }
            }
        }
    }

    public final void checkPositionChange(int y) {
        // The listener can veto a swap. lastPosition then stays unchanged, so the next move tries
        // the same swap again.
        if (dragPosition != lastPosition && dragItemListener != null) {
            if (!dragItemListener.canSwap(lastPosition, dragPosition)) {
                return;
            }
            View lastPositionView = dragView;
            // The view at the new position becomes dragView, and the previous one is passed as the
            // view being left.
            dragView = getChildAt(dragPosition - getFirstVisiblePosition());
            dragItemListener.onPositionChanged(lastPosition, dragPosition,
                    lastPositionView, dragView);
            lastPosition = dragPosition;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (dragBitmap != null&&!dragBitmap.isRecycled()) {
            // The bitmap is drawn after the children so it floats above them, at x 0 and with its
            // top at the finger minus the grip offset; touch 300 with offset 40 puts it at 260.
            canvas.drawBitmap(dragBitmap, 0, lastTouchY - dragOffsetY, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Any drag left over from an earlier gesture is cleaned up before a new one
                // starts.
                stopDrag(); // 停止拖动
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                // 根据按下的X,Y坐标获取所点击条目, pointToPosition()，是根据X,Y坐标获得条目的索引值
                int tempPosition = pointToPosition(downX, downY);
                // A press that is not on a row is passed on unchanged.
                if (tempPosition == INVALID_POSITION)
                    return super.dispatchTouchEvent(ev);

                dragPosition = lastPosition = tempPosition;
                ViewGroup item = (ViewGroup) getChildAt(dragPosition
                        - getFirstVisiblePosition());

                if (item != null && dragItemListener != null) {
                    // 判断是否可以拖动
                    if (dragItemListener.canStartDrag(item, downX, downY)) {
                        dragOffsetY = downY - item.getTop();
                        // 准备拖动
                        dragItemListener.onPrepareDrag(item);
                        // The drawing cache is enabled only long enough to snapshot the row.
                        item.setDrawingCacheEnabled(true);
                        // 获取DrawingCache并复制
                        dragBitmap = Bitmap.createBitmap(item.getDrawingCache());
                        item.setDrawingCacheEnabled(false);
                        // 创建拖动时的位图
                        Bitmap createDragBitmap = dragItemListener
                                .onCreateDragBitmap(item, dragBitmap);
                        if (createDragBitmap != null) {
                            dragBitmap = createDragBitmap;
                        }
                        dragStarted = false;
                        lastTouchY = downY;
                        lastTouchX = downX;
                        dragView = item;
                        invalidate();
                        // Returning true without calling super keeps the list from handling this
                        // press as its own scroll or click.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null) {
                    if (!dragStarted) {
                        // onDragStart is deferred to the first move, so a press that never moves
                        // does not hide the row.
                        dragItemListener.onDragStart(dragPosition, dragView);
                        dragStarted = true;
                    }
                    int y = (int)ev.getY();
                    // y is clamped to the view's height range, so -20 becomes 0.
                    y=y<0?0:y>getHeight()?getHeight():y;
                    dragY = y;
                    moveDragItem(y);
                    lastTouchY = y;
                    lastTouchX = (int) ev.getX();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (dragBitmap != null) {
                    lastTouchX = (int) ev.getX();
                    // On release the y is not clamped, unlike during moves.
                    lastTouchY = (int) ev.getY();
                    stopDrag(); // 停止拖动
                    invalidate();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With density 2 and h = 1000 px, the top zone ends at 160 px and the bottom zone starts
        // at 840 px.
        topScrollBoundary = dp2px(getContext(),80);//80dp
        bottomScrollBoundary = h - topScrollBoundary;
    }

    public void setDragItemListener(DragItemListener dragItemListener) {
        this.dragItemListener = dragItemListener;
    }

    /**
     * onDragEnd fires only when a bitmap existed, and it receives the bitmap's top (lastTouchY −
     * dragOffsetY) as its third argument.
     */
    public void stopDrag() {
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap =null;
            if (dragItemListener != null) {
                dragItemListener.onDragEnd(dragPosition, dragView, lastTouchY
                        - dragOffsetY, lastTouchX, lastTouchY);
            }
        }
        if (dragView != null) {
            dragView = null;
        }
        autoScrolling = false;
        //清除Runnable
        removeCallbacks(autoScrollRunnable);
    }

    public void moveDragItem(int y) {
        // The probe uses the horizontal centre. A y between rows or beyond the rows gives
        // INVALID_POSITION, and then the method only auto-scrolls.
        int position = pointToPosition(getWidth() / 2, y);
        if (position == INVALID_POSITION) {
            //根据Y值，进行一些偏移，以便View的滚动
            autoScroll(y);
            return;
        }
        // Walks one row at a time from lastPosition toward the finger, so each row passed triggers
        // its own swap: from 2 to 5 it visits 2, 3, 4 and 5.
        int step = lastPosition > position ? -1 : 1;
        for (int p = lastPosition; step > 0 ? p <= position : p >= position; p += step) {
            // 界限保护
            int i = p - getFirstVisiblePosition();
            // The index is checked against the visible children because rows outside the window
            // have no view.
            if (i<getChildCount()&&i >= 0) {
                View item = getChildAt(i);
                int top = item.getTop();
                // The position comes from the row's own top edge at x 0.
                int newPosition = pointToPosition(0, top);
                if (newPosition != INVALID_POSITION) {
                    dragPosition = newPosition;
                }

                // A row above the first child maps to 0, and one below the last child maps to the
                // adapter's last index.
                if (top < getChildAt(0).getTop()) {
                    dragPosition = 0;
                }  else if (top > getChildAt(getChildCount() - 1).getBottom()) {
                    dragPosition = getAdapter().getCount() - 1;
                }//if
                checkPositionChange(top);
            }//if
        }//for
        // autoScroll also runs after the swaps, so the list keeps scrolling while the finger stays
        // near an edge.
        autoScroll(y);
    }

    /**
     * Supplies default visibility changes and animations; subclasses still implement canStartDrag,
     * onPrepareDrag, onCreateDragBitmap and canSwap.
     */
    public static abstract class DragItemAdapter implements DragItemListener {
        // 交换位置时，原位置的项目滑入并显示，新位置的项目隐藏
        @Override
        public void onPositionChanged(int positionOne,int positionTwo, View positionOneView, View positionTwoView) {
            if (positionOneView != null) {
                // The row being left slides back in from the side the drag came from. Dragging up
                // from 5 to 4 with rows 120 high starts it 120 px above and moves it into place
                // over 200 ms.
                int fromY = positionOne > positionTwo ? -positionOneView.getHeight() : positionOneView.getHeight();
                Animation translate = new TranslateAnimation(0, 0, fromY, 0);
                translate.setDuration(200);
                positionOneView.clearAnimation();
                positionOneView.startAnimation(translate);
                positionOneView.setVisibility(View.VISIBLE);
            }
            if (positionTwoView != null) {
                // The row under the finger is hidden as a gap, since the bitmap stands in for the
                // dragged item.
                positionTwoView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onDragStart(int position, View itemView) {
            itemView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDragEnd(int position, View itemView, int lastTouchY, int lastTouchX, int lastTouchRawY) {
            itemView.setVisibility(View.VISIBLE);
            // 拖动幅度大于1/5
            if (Math.abs(lastTouchY - itemView.getTop()) > (itemView
                    .getHeight() / 5)) {
                AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
                alpha.setDuration(150);
                itemView.clearAnimation();
                itemView.startAnimation(alpha);
            }
        }
    }
/**
 * Drag Item Listener
 */
public static interface DragItemListener {
    // 能否开始拖动
    public abstract boolean canStartDrag(View itemView, int x,
                                         int y);

    // 准备拖动
    public abstract void onPrepareDrag(View view);

    // 创建拖动的位图, 也可以在此处进行位图的处理, 将新的位图返回即可
    public abstract Bitmap onCreateDragBitmap(View itemView,
                                              Bitmap dragBitmap);

    // 开始拖动
    public abstract void onDragStart(int position, View itemView);

    // 拖动位置发生改变, 交换两个位置的项目
    public abstract boolean canSwap(int positionOne, int positionTwo);

    /**
     * Either view can be null when that position has no visible child, because getChildAt returns
     * null out of range.
     */
    public abstract void onPositionChanged(int positionOne, int positionTwo, View positionOneView, View positionTwoView);

    // 停止拖动
    public abstract void onDragEnd(int position, View itemView,
                                   int lastTouchRawY, int lastTouchX, int lastTouchY);

}

}
