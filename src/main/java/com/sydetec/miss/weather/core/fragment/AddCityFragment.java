/*
 * Search screen for adding a city: each change to the search field goes to the presenter as a
 * query, and the presenter's results fill a RecyclerView. The presenter is built in onCreate, the
 * views are taken from the binding in onViewCreated, and the adapter, dividers and
 * presenter.start() come in onActivityCreated. The show and remove methods use dataSource, so they
 * can only run once onActivityCreated has set it. showCities moves a leading current-location City
 * into its own bound header, showSearchResults hides both headers, and removeCity drops one row by
 * id. Scrolling the list hides the soft keyboard.
 */
package com.sydetec.miss.weather.core.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.adapter.ListItemDivider;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.adapter.SearchDividerDecoration;
import com.sydetec.miss.weather.core.adapter.SearchResultAdapter;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.ui.contract.CityListContract;
import com.sydetec.miss.weather.core.presenter.impl.CityListPresenter;
import com.sydetec.miss.weather.core.model2.CityClickHandler;
import com.sydetec.miss.weather.core.model2.CityViewModel;
import com.sydetec.miss.weather.databinding.FragmentSearchBinding;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class AddCityFragment extends BaseScreenFragment implements CityListContract.View2 {
    private static final String TAG = AddCityFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the rows the presenter supplies; every show and remove method reads or replaces its
     * items.
     */
    private ModelListAdapter dataSource;
    /**
     * Wraps dataSource and is the adapter actually set on the RecyclerView. It is also cast to
     * three divider provider interfaces, so a wrapper that lacks any of them fails with
     * ClassCastException in onActivityCreated.
     */
    private ListItemDivider adapter;
    private FragmentSearchBinding binding;
    private EditText searchInput;
    private CityListContract.Presenter presenter;

    public static AddCityFragment newInstance() {
        return new AddCityFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists and given this fragment as its view; setPresenter can
        // replace it later.
        presenter = new CityListPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = binding.recyclerView;
        searchInput = binding.searchInput;
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: " + s);
                // Sends the whole current text on every change, deletions included, with no delay
                // or batching here.
                presenter.onQueryChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging and settling both count as non-idle, so the keyboard closes as soon as
                // a scroll starts.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hideKeyboard();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        dataSource = new SearchResultAdapter(presenter);
        // The decoration wraps dataSource, and the wrapper is what the RecyclerView shows.
        adapter = new SearchDividerDecoration(dataSource);
        recyclerView.setAdapter(adapter);
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider((FlexibleDividerDecoration.VisibilityProvider) adapter)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter)
                .paintProvider((FlexibleDividerDecoration.PaintProvider) adapter);
        recyclerView.addItemDecoration(builder.build());
        // Runs last, after the adapter is attached, so results the presenter delivers straight
        // from start find dataSource ready.
        presenter.start();
    }

    @Override
    public void setPresenter(CityListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCities(List<IModel> cities) {
        // Null or empty input hides both the result label and the current-city layout and clears
        // the rows.
        if (cities == null || cities.size() == 0) {
            hideResultLabel();
            hideCurrentCity();
            dataSource.setItems(cities);
        } else {
            // Worked cases: [current, A, B] gives header shown, label shown, rows [A, B];
            // [current] alone gives header shown, label hidden, no rows. If the first item is not
            // a City, the current-city layout keeps whatever visibility it had.
            IModel model = cities.get(0);
            if (model instanceof City) {
                City current = (City) model;
                // if the first item is current location, separate it now
                if (current.isCurrent) {
                    // remove it from the search result list
                    cities.remove(0);
                    showCurrentCity();
                    // The view model and click handler are created on the first current city only;
                    // after that the existing model is updated in place.
                    if (binding.getCityViewModel() == null) {
                        binding.setCityViewModel(new CityViewModel(current));
                        binding.setClickHandler(new CityClickHandler(presenter));
                    } else {
                        binding.getCityViewModel().setCity(current);
                    }
                } else {
                    hideCurrentCity();
                }
            }
            if (cities.size() > 0) {
                showResultLabel();
            } else {
                hideResultLabel();
            }
            dataSource.setItems(cities);
        }
    }

    @Override
    public void showSearchResults(List<IModel> cities) {
        // This replaces the adapter's items rather than adding to them. Both headers are hidden.
        hideHeaders();
        dataSource.setItems(cities);
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public void removeCity(City city) {
        List<IModel> items = dataSource.getItems();
        if (items == null || items.size() == 0) {
            return;
        }
        int size = items.size();
        int index = -1;
        // The loop does not stop at a match, so with duplicate ids the last one wins: for ids [a,
        // b, a], removing a picks index 2.
        for (int i = 0; i < size; ++i) {
            IModel model = items.get(i);
            if (model instanceof City) {
                if (TextUtils.equals(((City) model).id, city.id)) {
                    index = i;
                }
            }
        }
        if (index < 0) {
            return;
        }
        // Removing from items and then notifying only that position keeps the rows in step only if
        // getItems returns the adapter's own list.
        items.remove(index);
        dataSource.notifyItemRemoved(index);
        // Only the result label is hidden when the list empties; the current-city header is left
        // as it is.
        if (items.size() == 0) {
            hideResultLabel();
        }
    }

    @Override
    public String getScreenName() {
        return "add city";
    }

    @Override
    public boolean isSendScreenName() {
        return true;
    }

    /**
     * INVISIBLE keeps the label's space in the layout, whereas hideHeaders uses GONE to collapse
     * it.
     */
    private void hideResultLabel() {
        binding.resultLabel.setVisibility(View.INVISIBLE);
    }

    private void hideCurrentCity() {
        binding.currentCityLayout.setVisibility(View.INVISIBLE);
    }

    private void showResultLabel() {
        binding.resultLabel.setVisibility(View.VISIBLE);
    }

    private void showCurrentCity() {
        binding.currentCityLayout.setVisibility(View.VISIBLE);
    }

    /**
     * GONE collapses both headers so search results start at the top, and the list is forced
     * visible.
     */
    private void hideHeaders() {
        binding.currentCityLayout.setVisibility(View.GONE);
        binding.resultLabel.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        // Takes the window token from the search field, which holds the focus that owns the
        // keyboard.
        InputMethodManager manager = (InputMethodManager) binding.searchInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
    }
}
