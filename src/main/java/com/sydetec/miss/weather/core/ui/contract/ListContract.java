package com.sydetec.miss.weather.core.ui.contract;

import com.sydetec.miss.weather.core.model.IModel;

import java.util.List;

/**
 * Paged list contract: the view can append a page or replace the whole list.
 */
public interface ListContract {
    interface View2 {
        /**
         * appended adds items to the ones already shown. hasMore tells the view whether more can
         * be loaded.
         */
        void showItems(List<IModel> items, boolean appended, boolean hasMore);

        void showProgress(boolean loading);

        void hideProgress();

        void showFooter(boolean shown);
    }

    interface Presenter extends com.sydetec.miss.weather.core.ui.presenter.Presenter {
        void refresh();

        void loadMore();

        boolean isLoading();
    }
}
