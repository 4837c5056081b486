/*
 * Base RecyclerView adapter over a list of IModel items that mixes ad placements with content
 * cards. getItemViewType records each AdPlacement it meets under its view type, so
 * onCreateViewHolder, which gets only a type, can choose between an ad holder and a subclass card
 * holder; onBindViewHolder decides by the item's class instead. Subclasses create and bind the
 * cards, and attach and detach events go to LifecycleViewHolder and AdViewHolder.
 */
package com.sydetec.miss.weather.core.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.ad.AdPlacement;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems, addItems or insertItems runs; the count is then 0, but getItem throws
     * NullPointerException.
     */
    List<IModel> items;
    /**
     * Maps a view type to the first AdPlacement seen with it; entries are never removed.
     */
    private SparseArray<AdPlacement> adPlacements = new SparseArray<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Relies on getItemViewType having cached the placement, since RecyclerView asks for the
        // type before creating a holder. A card type equal to a cached ad type also takes the ad
        // path.
        return isAdViewType(viewType) ? createAdViewHolder(parent, viewType) : createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IModel model = getItem(position);
        if (isAdPlacement(model)) {
            bindAdPlacement((AdViewHolder) holder, (AdPlacement) model, position);
        } else {
            bindCardViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The model's hashCode serves as the id, so equal models share an id.
        return items == null ? 0 : items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        final IModel item = getItem(position);
        assert (item != null);
        if (item instanceof AdPlacement) {
            AdPlacement placement = (AdPlacement) item;
            // Caching here is what lets isAdViewType recognise this type later.
            cacheAdPlacement(placement);
            return placement.getViewType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof LifecycleViewHolder) {
            ((LifecycleViewHolder) holder).onAttached();
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LifecycleViewHolder) {
            ((LifecycleViewHolder) holder).onDetached();
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).onDetached();
        }
    }

    public void setItems(List<IModel> items) {
        // Stores the caller's list itself, so later addItems and insertItems modify that same
        // list.
        this.items = items;
        this.notifyDataSetChanged();
    }

    private void ensureItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public void addItems(List<IModel> items) {
        ensureItems();
        if (items != null) {
            this.items.addAll(items);
            // Example: 5 items plus 3 new gives size 8, so the inserted range starts at 5 with
            // count 3.
            this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    public void insertItems(int index, List<IModel> items) {
        ensureItems();
        if (items != null) {
            // index must be between 0 and the current size, or addAll throws
            // IndexOutOfBoundsException.
            this.items.addAll(index, items);
            this.notifyItemRangeInserted(index, items.size());
        }
    }

    public IModel getItem(int position) {
        return items.get(position);
    }

    public List<IModel> getItems() {
        return items;
    }

    /**
     * Takes a view type, not an adapter position.
     */
    private boolean isAdViewType(int viewType) {
        return getAdPlacement(viewType) != null;
    }

    private boolean isAdPlacement(IModel model) {
        return model instanceof AdPlacement;
    }

    protected AdPlacement getAdPlacement(int viewType) {
        return adPlacements.get(viewType);
    }

    protected void cacheAdPlacement(@NonNull AdPlacement adPlacement) {
        // A placement already stored for the type is kept, and later ones with the same type are
        // dropped.
        if (adPlacement != null && adPlacements.get(adPlacement.getViewType()) == null) {
            adPlacements.put(adPlacement.getViewType(), adPlacement);
        }
    }

    protected RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        AdPlacement placement = getAdPlacement(viewType);
        return new AdViewHolder(placement.getAdView(parent));
    }

    private void bindAdPlacement(AdViewHolder holder, AdPlacement placement, int position) {
        // Binds only when the placement's isFetchAd flag is set; otherwise the holder stays as
        // created.
        if (placement.isFetchAd) {
            placement.bindAdView(holder, position);
        }
    }

    protected abstract RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindCardViewHolder(RecyclerView.ViewHolder holder, int position);

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;

        public AdViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void onAttached() {

        }

        public void onDetached() {

        }
    }

    /**
     * Card holders extend this to get onAttached and onDetached as their view enters and leaves
     * the window.
     */
    public abstract class LifecycleViewHolder extends RecyclerView.ViewHolder {

        public LifecycleViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onDetached();

        public abstract void onAttached();
    }
}
