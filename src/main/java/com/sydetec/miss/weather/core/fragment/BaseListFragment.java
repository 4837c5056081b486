/*
 * Provides a pull-to-refresh, paginated RecyclerView screen that subclasses fill by supplying a
 * presenter and a model adapter. onCreate creates the presenter, onCreateView inflates the layout
 * and floating button, and onActivityCreated builds the list, wires refresh and scroll streams to
 * the presenter, creates the footer and only then starts the presenter. The presenter calls back
 * through showItems, showFooter and showProgress; scrolling to the last fully visible item asks it
 * to load more, and visible positions reach onItemShown only while the page is selected. Protected
 * hooks let subclasses change dividers, padding, footer, background and floating button behavior.
 */
package com.sydetec.miss.weather.core.fragment;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.sydetec.miss.weather.core.adapter.HeaderDivider;
import com.sydetec.miss.weather.core.adapter.ListItemDivider;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.callback.Callback;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.view.FooterLoadingView;
import com.sydetec.miss.weather.core.view.ScrollChildSwipeRefreshLayout;
import com.sydetec.miss.weather.core.view.behavior.ScrollAwareFABBehaviorDefault;
import com.sydetec.miss.weather.databinding.FragmentBaseListBinding;
import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The base list fragment
 *
 */
public abstract class BaseListFragment extends BaseScreenFragment
        implements Callback, ListContract.View2 {

    /**
     * Set in onCreateView; the view fields below are read from it.
     */
    protected FragmentBaseListBinding binding;

    /**
     * The recycler view
     */
    protected RecyclerView recyclerView;

    /**
     * The data adapter
     */
    protected ModelListAdapter adapter;

    /**
     * The presenter
     */
    private ListContract.Presenter presenter;

    private ScrollChildSwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    private FloatingActionButton fab;
    private FrameLayout container;
    /**
     * The adapter actually set on the RecyclerView; it wraps adapter, holds the footer view and
     * supplies the divider providers.
     */
    private ListItemDivider decoratedAdapter;

    /**
     * Last position passed through onVisiblePositionChanged; it starts at 0, so a first report of
     * position 0 is suppressed.
     */
    private int currentPosition;
    private FooterLoadingView footer;
    /**
     * Positions are reported only between onSelected and onDeselected.
     */
    private boolean pageSelected = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter must exist before onActivityCreated, which starts it, and before
        // onDestroy, which stops it.
        super.onCreate(savedInstanceState);

        // create the presenter
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before setUpFab, which reads the floating button from it.
        binding = FragmentBaseListBinding.inflate(inflater, container, false);
        swipeRefresh = binding.refreshLayout;
        recyclerView = binding.recyclerView;
        this.container = binding.rootLayout;

        if (!hasBackgroundImage()) {
            // INVISIBLE hides the image but keeps its space in the layout.
            binding.imageBackground.setVisibility(View.INVISIBLE);
        }
        setUpFab();
        return binding.getRoot();
    }

    public boolean hasBackgroundImage() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the refresh layout check this list when deciding whether a downward pull is a
        // refresh or a scroll back up.
        swipeRefresh.setScrollUpChild(recyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an override the layout's own background is kept.
        if (getContainerBackground() != null) {
            this.container.setBackground(getContainerBackground());
        }

        // Must run before the scroll subscription, whose handler reads layoutManager.
        setUpRecyclerView();

        // set up the pull to refresh
        Subscription refreshSubscription = RxSwipeRefreshLayout.refreshes(swipeRefresh)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onRefresh();
                    }
                });
        // Adding to the shared subscriptions set ties these streams to the fragment's lifetime;
        // BaseScreenFragment unsubscribes them in onDestroy.
        subscriptions.add(refreshSubscription);

        // handle the recycler view scroll
        final Subscription recyclerViewSubscription = RxRecyclerView.scrollEvents(recyclerView)
                .subscribe(new Action1<RecyclerViewScrollEvent>() {
                    @Override
                    public void call(RecyclerViewScrollEvent event) {
                        onScroll(event);
                    }

                    public void onScroll(RecyclerViewScrollEvent event) {
                        onRecyclerScrolled(recyclerView, event);

                        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // With auto-hide enabled, the button is kept hidden while the last visible
                        // row index is 3 or less, that is, while only the first few rows are on
                        // screen.
                        if (shouldHideFabOnScroll() && lastVisiblePosition <= 3 /*magic number*/) {
                            fab.hide(ScrollAwareFABBehaviorDefault.KEEP_INVISIBLE);
                        }

                        // While the footer is showing or the presenter is already loading, neither
                        // a position report nor loadMore happens.
                        if ((hasFooter() && footer.isShown()) || presenter.isLoading()) {
                            return;
                        }

                        int position = layoutManager.findLastCompletelyVisibleItemPosition();
                        onVisiblePositionChanged(position);

                        // The count comes from the layout manager, so it includes the footer when
                        // attached. With 20 items and position 19 fully visible, loadMore is
                        // called; with an empty list both sides are -1, so it is called too.
                        if ((layoutManager.getItemCount() - 1) == position) {
                            presenter.loadMore();
                        }
                    }
                });
        subscriptions.add(recyclerViewSubscription);

        // Created before presenter.start so that showItems and showFooter, which use footer, have
        // it when the presenter first reports.
        footer = FooterLoadingView.create(recyclerView);

        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy has already unsubscribed the refresh and scroll streams before the
        // presenter is stopped.
        presenter.stop();
    }

    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void showProgress(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showItems(List<IModel> items, boolean prepend, boolean replace) {
        // The footer view is attached whenever hasFooter is true and footer.isShown() is false.
        if (hasFooter() && !footer.isShown()) {
            decoratedAdapter.addFooterView(footer);
        }

        // replace or an empty adapter replaces the list. Otherwise prepend inserts at index 0 and
        // anything else appends. For example, [a, b] with a prepend of [c] gives [c, a, b].
        if (replace) {
            adapter.setItems(items);
        } else {
            List<IModel> originItems = adapter.getItems();
            if ((originItems == null) || originItems.isEmpty()) {
                adapter.setItems(items);
            } else {
                if (prepend) {
                    adapter.insertItems(0, items);
                } else {
                    adapter.addItems(items);
                }
            }
        }
    }

    @Override
    public void showFooter(boolean shown) {
        if (shown) {
            // footer is created in onActivityCreated, so this must not be called earlier.
            footer.show();
        } else {
            footer.hide();
        }
    }

    @Override
    public void onSelected() {
        pageSelected = true;
        // Position 1 is reported on selection: since currentPosition starts at 0, the first
        // selection calls onItemShown for item 1, while selecting again with currentPosition still
        // 1 reports nothing.
        onVisiblePositionChanged(1);
    }

    @Override
    public void onDeselected() {
        // Later scroll reports are ignored until onSelected runs again; currentPosition is kept.
        pageSelected = false;
    }

    private void setUpRecyclerView() {
        // Overridden only to use a smooth scroller with a capped duration; the layout itself is a
        // plain vertical list.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {

                            // Caps the distance used for the scroll duration at 2000 pixels
                            @Override
                            protected int calculateTimeForScrolling(int dx) {
                                // Distances over 2000 px are timed as 2000 px, so a 10000 px
                                // scroll takes as long as a 2000 px one, keeping long jumps such
                                // as the floating button's scroll to the top short.
                                return super.calculateTimeForScrolling(dx > 2000 ? 2000 : dx);
                            }

                            @Nullable
                            @Override
                            public PointF computeScrollVectorForPosition(int targetPosition) {
                                // Uses the outer layoutManager, which is assigned before any
                                // smooth scroll can start.
                                return layoutManager.computeScrollVectorForPosition(targetPosition);
                            }
                        };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        // create the adapter
        adapter = createDataAdapter();

        // create the decorated adapter
        decoratedAdapter = createDecoratedAdapter(adapter);
        recyclerView.setAdapter(decoratedAdapter);

        // Only the top padding comes from the hook; left, right and bottom keep the layout's
        // values.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), getRecyclerPaddingTop(),
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());

        addDividerDecoration();
    }

    private void addDividerDecoration() {
        HorizontalDividerItemDecoration.Builder builder;
        // These casts throw ClassCastException unless the adapter returned by
        // createDecoratedAdapter implements the divider provider interfaces.
        builder = new HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider((FlexibleDividerDecoration.VisibilityProvider) decoratedAdapter)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider)decoratedAdapter);

        if (shouldShowLastDivider()) {
            builder.showLastDivider();
        }

        final int dividerType = getDividerType();
        // Type 1 draws dividers from the adapter's drawables and type 2, the default, paints them;
        // any other value, including 0, sets neither and leaves the builder's default look.
        if (dividerType == 1) {
            builder.drawableProvider((FlexibleDividerDecoration.DrawableProvider) decoratedAdapter);
        }else if (dividerType == 2) {
            builder.paintProvider((FlexibleDividerDecoration.PaintProvider) decoratedAdapter);
        }

        recyclerView.addItemDecoration(builder.build());

    }

    private void setUpFab() {
        fab = binding.floatingButton;
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissWeatherStatics.onActionEvent("home", "click", "top button");
                // Goes through the layout manager's capped smooth scroller, so the jump to the top
                // has a bounded duration.
                recyclerView.smoothScrollToPosition(0);
            }
        });


        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) fab.getLayoutParams();

        FloatingActionButton.Behavior fabBehavior =
                (FloatingActionButton.Behavior) params.getBehavior();
        // Other behaviors keep the auto-hide setting from the layout.
        if (fabBehavior instanceof ScrollAwareFABBehaviorDefault) {
            ((ScrollAwareFABBehaviorDefault) fabBehavior)
                    .setAutoHideEnabled(shouldHideFabOnScroll());
        }
    }

    protected ListItemDivider createDecoratedAdapter(RecyclerView.Adapter adapter) {
        // divider type 0 uses the header divider
        return getDividerType() == 0 ?
                new HeaderDivider(adapter) : new ListItemDivider(adapter);
    }

    protected int getDividerType() {
        return 2;
    }

    protected boolean shouldHideFabOnScroll() {
        return false;
    }

    protected boolean shouldShowLastDivider() {
        return true;
    }

    protected int getRecyclerPaddingTop() {
        return 0;
    }

    protected boolean hasFooter() {
        return false;
    }

    protected Drawable getContainerBackground() {
        return null;
    }

    protected void onVisiblePositionChanged(int currentPos) {
        // Reports only while the page is selected, only on a changed position, and never for -1 (no
        // position). The index must also be below the adapter's item count.
        if (pageSelected && currentPosition != currentPos && currentPos >= 0) {
            currentPosition = currentPos;

            // currentPosition is already updated here, so an out-of-range index is not reported
            // again for the same value.
            if ((adapter != null) && (currentPosition < adapter.getItemCount())) {
                onItemShown(adapter.getItem(currentPos));
            }
        }
    }

    protected void onItemShown(IModel item) {
    }

    protected void onRecyclerScrolled(RecyclerView view, RecyclerViewScrollEvent event) {
    }

    /**
     * Create the presenter
     *
     * @return The presenter
     */
    protected abstract ListContract.Presenter createPresenter();

    /**
     * Create the data adapter
     *
     * @return The data adapter
     */
    protected abstract ModelListAdapter createDataAdapter();

}
