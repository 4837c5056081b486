/*
 * Wraps another RecyclerView adapter and lays header views before its rows and footer views after
 * them in one position space. getItemViewType, getItemId and onCreateViewHolder share one
 * encoding: header and footer types are offsets from fixed bases, and every other type comes from
 * the wrapped adapter. onBindViewHolder binds only wrapped rows; header and footer views are shown
 * exactly as added. Observer and lifecycle calls reach both adapters.
 */
package com.sydetec.miss.weather.core.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// Header view types start at Integer.MIN_VALUE, footer view types at Integer.MIN_VALUE + 100.
public class HeaderFooterAdapter extends RecyclerView.Adapter {

    /**
     * A view's index in these lists is its view type minus the base, so the order must not change
     * while the list is shown.
     */
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    protected RecyclerView.Adapter wrappedAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderPosition(viewType)) {
            // Example: type Integer.MIN_VALUE + 1 gives index 1, the second header; subtracting
            // MIN_VALUE cannot overflow for types in this range.
            return new HeaderFooterHolder(headerViews.get(viewType - Integer.MIN_VALUE));
        } else if (isFooterPosition(viewType)) {
            return new HeaderFooterHolder(footerViews.get(viewType - (Integer.MIN_VALUE + 100)));
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (!isHeaderPosition(itemViewType) && !isFooterPosition(itemViewType)) {
            // With 2 headers, adapter position 4 binds wrapped position 2.
            int wrappedPosition = position - headerViews.size();
            wrappedAdapter.onBindViewHolder(holder, wrappedPosition);
        }
    }

    @Override
    public int getItemCount() {
        int wrappedItemCount = 0;
        if (wrappedAdapter != null) {
            wrappedItemCount = wrappedAdapter.getItemCount();
        }
        // Headers and footers are counted even when there is no wrapped adapter.
        return headerViews.size() + footerViews.size() + wrappedItemCount;
    }

    /**
     * Trace with 2 headers, 3 wrapped rows and 1 footer: positions 0 and 1 give MIN_VALUE and
     * MIN_VALUE + 1; positions 2 to 4 become wrapped positions 0 to 2 and use its types; position
     * 5 becomes 3, minus 3 wrapped rows, giving footer index 0 and type MIN_VALUE + 100.
     */
    @Override
    public int getItemViewType(int position) {
        if (!headerViews.isEmpty() && position < headerViews.size()) {
            return Integer.MIN_VALUE + position;
        } else {
            if (!headerViews.isEmpty()) {
                position -= headerViews.size();
            }

            if (wrappedAdapter != null && position < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemViewType(position);
            } else {
                return Integer.MIN_VALUE + 100 + (wrappedAdapter != null ? (position - wrappedAdapter.getItemCount()) : position);
            }
        }
    }

    /**
     * Ids use the same encoding as view types, widened to long, so header and footer ids are
     * negative and wrapped rows keep their own ids.
     */
    @Override
    public long getItemId(int position) {
        if (!headerViews.isEmpty() && position < headerViews.size()) {
            return Integer.MIN_VALUE + position;
        } else {
            if (!headerViews.isEmpty()) {
                position -= headerViews.size();
            }

            if (wrappedAdapter != null && position < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemId(position);
            } else {
                return Integer.MIN_VALUE + 100 + (wrappedAdapter != null ? (position - wrappedAdapter.getItemCount()) : position);
            }
        }
    }

    /**
     * The same observer is registered on the wrapped adapter, so that adapter's own notify calls
     * reach the RecyclerView directly.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        if (wrappedAdapter != null) {
            wrappedAdapter.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterAdapterDataObserver(observer);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (wrappedAdapter != null) {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (wrappedAdapter != null) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (wrappedAdapter != null) {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (wrappedAdapter != null) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Takes a view type, not a position; wrapped adapters must keep their types at or above
     * MIN_VALUE + 200, or they are read as header or footer types.
     */
    public static boolean isHeaderPosition(int viewType) {
        return viewType < Integer.MIN_VALUE + 100;
    }

    /**
     * The footer range spans 100 values, so only 100 footers can get distinct types.
     */
    public static boolean isFooterPosition(int viewType) {
        return viewType >= Integer.MIN_VALUE + 100 && viewType < Integer.MIN_VALUE + 200;
    }

    /**
     * A view already present is ignored; otherwise it becomes the last footer and the whole list
     * is refreshed.
     */
    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            this.notifyDataSetChanged();
        }
    }

    private static class HeaderFooterHolder extends RecyclerView.ViewHolder {

        public HeaderFooterHolder(View itemView) {
            super(itemView);
        }
    }
}
