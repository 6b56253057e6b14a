// Stand-in for SwipeMenuListView (no registry serves it): a ListView whose rows open a menu of buttons
// (built per row by the SwipeMenuCreator) when swiped to the left. A button click goes to the
// OnMenuItemClickListener; the menu closes when it returns false.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.android.mltcode.paycertificationapi.ItemSelector;
import com.android.mltcode.paycertificationapi.SelectableItem;

/**
 * Rows open only by a swipe to the left. The library's setSwipeDirection can also make them open
 * to the right; this stub has no such choice.
 */
public class SwipeMenuListView extends ListView {

    public interface SwipeMenuCreator {
        void create(ItemSelector menu);
    }

    public interface OnMenuItemClickListener {
        /** @return false to close the menu */
        boolean onMenuItemClick(int position, ItemSelector menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private SwipeMenuLayout touchLayout;
    private SwipeMenuLayout openLayout;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * The library also has smoothOpenMenu(int position), which opens a row's menu from code; this
     * stub can only close the open one.
     */
    public void smoothCloseMenu() {
        if (openLayout != null) {
            openLayout.smoothCloseMenu();
            openLayout = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchLayout == null) onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || startSwipe(ev)) {
                    touchLayout.setOffset(startOffset + downX - ev.getX());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SwipeMenuLayout layout = touchLayout;
                touchLayout = null;
                if (swiping) {
                    swiping = false;
                    // Only the distance slid decides here. In the library a quick fling toward the
                    // menu also opens it, however short the swipe.
                    if (layout.getOffset() > layout.getMenuWidth() / 2f) {
                        layout.smoothOpenMenu();
                        openLayout = layout;
                    } else {
                        layout.smoothCloseMenu();
                        if (openLayout == layout) openLayout = null;
                    }
                    if (onSwipeListener != null) onSwipeListener.onSwipeEnd(layout.getPosition());
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        View child = getChildAt(position - getFirstVisiblePosition());
        touchLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        startOffset = touchLayout != null ? touchLayout.getOffset() : 0;
        // a touch elsewhere closes the open menu
        if (openLayout != null && openLayout != touchLayout) smoothCloseMenu();
    }

    /** starts a swipe once the touch moved far enough sideways on a row with a menu */
    private boolean startSwipe(MotionEvent ev) {
        if (swiping) return true;
        if (touchLayout == null || touchLayout.getMenuWidth() == 0) return false;
        float dx = ev.getX() - downX;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) return false;
        swiping = true;
        // the list stops its own handling (pressed row, click, scroll) of this gesture
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (onSwipeListener != null) onSwipeListener.onSwipeStart(touchLayout.getPosition());
        return true;
    }

    private View createMenuView(final ItemSelector menu, final SwipeMenuLayout[] owner) {
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getItems().size(); i++) {
            SelectableItem item = menu.getItemAt(i);
            // Each button shows only the item's icon on its background. The library's menu buttons
            // also show the item's title text under the icon.
            ImageView button = new ImageView(getContext());
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setImageDrawable(item.getIcon());
            button.setBackground(item.getBackground());
            final int index = i;
            button.setOnClickListener(v -> {
                SwipeMenuLayout layout = owner[0];
                boolean keepOpen = onMenuItemClickListener != null
                        && onMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
                if (!keepOpen) {
                    layout.smoothCloseMenu();
                    if (openLayout == layout) openLayout = null;
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return menuView;
    }

    /** puts every row of the wrapped adapter into a SwipeMenuLayout with the row's menu */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = adapter.getItemViewType(position);
            SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout
                    && ((SwipeMenuLayout) convertView).getViewType() == viewType ? (SwipeMenuLayout) convertView : null;
            if (layout == null) {
                View content = adapter.getView(position, null, parent);
                ItemSelector menu = new ItemSelector(getContext());
                menu.setSelectedIndex(viewType);
                if (menuCreator != null) menuCreator.create(menu);
                int menuWidth = 0;
                for (SelectableItem item : menu.getItems()) menuWidth += item.getWidth();
                SwipeMenuLayout[] owner = new SwipeMenuLayout[1];
                layout = new SwipeMenuLayout(getContext(), content, createMenuView(menu, owner), menuWidth, viewType);
                owner[0] = layout;
            } else {
                layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
                if (layout == openLayout) openLayout = null;
                layout.setOffset(0);
            }
            layout.setPosition(position);
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
