package com.sydetec.miss.weather.core.ui.contract;

import com.sydetec.miss.weather.core.model.IModel;

import java.util.List;

/**
 * Paged list contract: the view can append a page or replace the whole list.
 */
public interface ListContract {
    interface View2 {
        /**
         * replace puts items in place of the ones shown. Otherwise prepend adds them before the
         * ones shown, and else they are appended.
         */
        void showItems(List<IModel> items, boolean prepend, boolean replace);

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
