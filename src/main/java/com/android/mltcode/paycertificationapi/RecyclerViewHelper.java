/*
 * Helps RecyclerView items span grid columns. One method marks a single staggered-grid item as
 * full-width. The other replaces a GridLayoutManager's span lookup with one that defers to a
 * caller-supplied provider.
 */
package com.android.mltcode.paycertificationapi;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewHelper {

    public interface SpanSizeProvider {
        int resolveSpanSize(GridLayoutManager layoutManager, 
                          GridLayoutManager.SpanSizeLookup existingLookup, 
                          int position);
    }

    public static void applyFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Other layout params are left unchanged, so this has no effect outside a staggered grid.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
    
    public static void attachSpanSizeLookup(RecyclerView.Adapter adapter, 
                                         RecyclerView recyclerView,
                                         SpanSizeProvider provider) {
        // The adapter is notified of the attach before the span lookup is replaced.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Captured before replacement so the provider can fall back to the previous
            // per-position span sizes.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Called for every position the grid lays out, so the provider decides each
                    // item's span.
                    return provider.resolveSpanSize(gridLayoutManager, originalLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }
}
