/*
 * Abstract activity that shows a list of T in a ListView. initView finds the view, takes the data
 * from initList and builds a CommonListAdapter. The adapter gets its row count and row binding by
 * calling back into this activity, and initItem fills each row. The subclass supplies initList,
 * itemLayoutId and initItem, and the view, list and adapter are kept in fields for later use.
 */
package com.brinomex.androidbase.list;

import android.widget.ListView;

import androidx.annotation.CallSuper;

import com.android.mltcode.paycertificationapi.CommonListAdapter;
import com.android.mltcode.paycertificationapi.ListItemBinder;
import com.android.mltcode.paycertificationapi.ListViewHolder;
import org.jetbrains.annotations.NotNull;
import com.brinomex.androidbase.R;
import com.brinomex.androidbase.base.BaseActivity;

import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity implements ListItemBinder<T> {

    protected ListView mListView;

    protected List<T> mList;

    protected CommonListAdapter<T> mListAdapter;

    /**
     * Reads the size of the current mList, so the adapter's count follows whatever list the field
     * holds. This fails if called before initView has set the list.
     */
    public final int getItemCount() {
        return getMList().size();
    }

    @NotNull
    public final ListView getMListView() {
        return mListView;
    }

    public final void setMListView(@NotNull ListView mListView) {
        this.mListView = mListView;
    }

    @NotNull
    public final List<T> getMList() {
        return mList;
    }

    public final void setMList(@NotNull List<T> mList) {
        this.mList = mList;
    }

    @NotNull
    public final CommonListAdapter<T> getMListAdapter() {
        return mListAdapter;
    }

    public final void setMListAdapter(@NotNull CommonListAdapter<T> mListAdapter) {
        this.mListAdapter = mListAdapter;
    }

    @Override
    @CallSuper
    public void initView() {
        // The layout must contain a ListView with id list_view. Otherwise the view is null and
        // setAdapter below fails.
        setMListView((ListView) findViewById(R.id.list_view));
        setMList(initList());
        // The adapter is given the same list reference. getCount and convert are routed to this
        // activity, so a list of 3 items gives 3 rows, each bound by initItem.
        CommonListAdapter<T> adapter = new CommonListAdapter<T>(getMContext(), itemLayoutId(), getMList()) {
            @Override
            public int getCount() {
                return BaseListActivity.this.getItemCount();
            }

            @Override
            public void convert(ListViewHolder viewHolder, T item, int position) {
                BaseListActivity.this.initItem(viewHolder, item, position);
            }
        };
        // The adapter is attached to the view first and then stored, so getMListAdapter returns
        // the adapter the view actually uses.
        getMListView().setAdapter(adapter);
        setMListAdapter(adapter);
    }
}
