/*
 * Abstract activity that shows a list of T in a RecyclerView. initView finds the view, takes the
 * data from initList and builds a CommonAdapter. The adapter's item count and per-item binding
 * call back into this activity, and initItem fills each holder. The subclass supplies initList,
 * itemLayoutId and initItem, and the view, list and adapter are kept in fields for later updates.
 */
package com.brinomex.androidbase.recycler;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.RecyclerItemBinder;
import com.brinomex.androidbase.R;
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter;
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder;
import com.brinomex.androidbase.base.BaseActivity;

import java.util.List;

public abstract class BaseRecyclerActivity<T> extends BaseActivity implements RecyclerItemBinder<T> {

    protected RecyclerView mRecyclerView;

    protected List<T> mList;

    protected CommonAdapter<T> mRecyclerAdapter;

    /**
     * Counts the current mList, so the adapter reports whatever list the field holds. It must not
     * be called before initView sets the list.
     */
    public final int getCount() {
        return getMList().size();
    }

    @NotNull
    public final RecyclerView getMRecyclerView() {
        return mRecyclerView;
    }

    public final void setMRecyclerView(@NotNull RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    @NotNull
    public final List<T> getMList() {
        return mList;
    }

    public final void setMList(@NotNull List<T> mList) {
        this.mList = mList;
    }

    @NotNull
    public final CommonAdapter<T> getMRecyclerAdapter() {
        return mRecyclerAdapter;
    }

    public final void setMRecyclerAdapter(@NotNull CommonAdapter<T> mRecyclerAdapter) {
        this.mRecyclerAdapter = mRecyclerAdapter;
    }

    @Override
    @CallSuper
    public void initView() {
        // The layout must contain a RecyclerView with id recycler_view. Otherwise setAdapter below
        // fails on a null view.
        setMRecyclerView((RecyclerView) findViewById(R.id.recycler_view));
        setMList(initList());
        // The adapter is given the same list reference. getItemCount is routed to this activity's
        // getCount and binding to initItem, so 5 items give 5 bound holders.
        CommonAdapter<T> adapter = new CommonAdapter<T>(getMContext(), itemLayoutId(), getMList()) {
            @Override
            public int getItemCount() {
                return BaseRecyclerActivity.this.getCount();
            }

            @Override
            public void convert(ViewHolder viewHolder, T item, int position) {
                BaseRecyclerActivity.this.initItem(viewHolder, item, position);
            }
        };
        // The adapter is attached first and then stored, so getMRecyclerAdapter returns the
        // adapter the view uses.
        getMRecyclerView().setAdapter(adapter);
        setMRecyclerAdapter(adapter);
    }
}
