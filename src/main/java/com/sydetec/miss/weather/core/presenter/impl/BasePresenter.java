/*
 * Base class for list presenters. It holds the list view and forwards progress, item and footer
 * calls to it. Subclasses set the loading flag that isLoading reports. refresh only hides
 * progress, so subclasses call it before starting their own reload.
 */
package com.sydetec.miss.weather.core.presenter.impl;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.ui.contract.ListContract;

import java.util.List;

public abstract class BasePresenter implements ListContract.Presenter {

    private ListContract.View2 view;
    /**
     * Subclasses set this true when a request starts and false when it completes or fails.
     * BasePresenter itself never writes it.
     */
    protected boolean loading;

    public BasePresenter(ListContract.View2 view) {
        this.view = view;
    }

    public void showLoading(boolean show) {
        view.showProgress(show);
    }

    public void showData(List<IModel> models, boolean prepend, boolean replace) {
        view.showItems(models, prepend, replace);
    }

    @Override
    public void refresh() {
        view.hideProgress();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    public void showFooter(boolean shown) {
        view.showFooter(shown);
    }
}
