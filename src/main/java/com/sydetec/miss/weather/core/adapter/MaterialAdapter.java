/*
 * Shows Material models as cards, each optionally with a nested card for its first related
 * material. Material maps to view type 1, and other models fall back to ModelListAdapter, so ad
 * placements still work. bind creates the view models and click handlers, both tied to
 * materialPresenter, on a holder's first use and afterwards only updates the data.
 */
package com.sydetec.miss.weather.core.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Material;
import com.sydetec.miss.weather.core.model.RelatedMaterial;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.ui.contract.RelatedMaterialContract;
import com.sydetec.miss.weather.core.model2.ArticleClickHandler;
import com.sydetec.miss.weather.core.model2.MaterialClickHandler;
import com.sydetec.miss.weather.core.model2.MaterialViewModel;
import com.sydetec.miss.weather.core.model2.RelatedMaterialViewModel;
import com.sydetec.miss.weather.databinding.CardMaterialBinding;

public class MaterialAdapter extends ModelListAdapter {

    private ListContract.Presenter presenter;
    private RelatedMaterialContract.Presenter materialPresenter;

    public MaterialAdapter(ListContract.Presenter presenter, RelatedMaterialContract.Presenter materialPresenter) {
        this.presenter = presenter;
        this.materialPresenter = materialPresenter;
    }


    @Override
    protected RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 returns null.
        MaterialHolder holder = null;
        switch (viewType) {
            case 1:
                CardMaterialBinding materialBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.card_material, parent, false);
                holder = new MaterialHolder(materialBinding);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    protected void bindCardViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read from the same list getItemViewType used, so type 1 guarantees a
        // Material.
        IModel item = getItem(position);
        switch (getItemViewType(position)) {
            case 1:
                ((MaterialHolder) holder).bind((Material) item);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        IModel item = getItem(position);
        if (item instanceof Material) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    public class MaterialHolder extends LifecycleViewHolder {
        private CardMaterialBinding binding;

        public MaterialHolder(CardMaterialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Material material) {
            if (binding.getRelatedItem() == null) {
                binding.setRelatedItem(new MaterialViewModel(material));
                binding.setMaterial(new MaterialClickHandler(materialPresenter));
            } else {
                binding.getRelatedItem().setMaterial(material);
            }

            // Only the first related material is shown; when related is null or empty, the related
            // card is left as the previous bind set it.
            if (material.related != null && material.related.size() > 0) {
                RelatedMaterial related = material.related.get(0);
                // relatedCard is a nested binding with its own view model and handler, created
                // once like the outer ones.
                if (binding.relatedCard.getItem() == null) {
                    binding.relatedCard.setItem(new RelatedMaterialViewModel(related));
                    binding.relatedCard.setClickHandler(new ArticleClickHandler(materialPresenter));
                } else {
                    binding.relatedCard.getItem().setMaterial(related);
                }
            }

        }

        @Override
        public void onDetached() {

        }

        @Override
        public void onAttached() {

        }
    }
}
