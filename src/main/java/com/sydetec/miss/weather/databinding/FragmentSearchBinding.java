/*
 * Lays out the city search screen and passes its two variables, a CityViewModel and a
 * CityClickHandler, into the nested current-city card. Each setter stores its value, sets its own
 * bit and requests a rebind. executeBindings then copies only the values whose bits are set into
 * the card and finally runs the card's own bindings in the same pass. invalidateAll and
 * hasPendingBindings also reach the card, so a full refresh or a pending check covers both.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.BR;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model2.CityClickHandler;
import com.sydetec.miss.weather.core.model2.CityViewModel;

/**
 * Binds the city search screen: the current city and its click handler are passed on to the
 * included current-city card. Dirty bits: 0x1 included card, 0x2 city, 0x4 click handler,
 * 0x8 full rebind.
 */
public class FragmentSearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits inside the view at slot 1, the current city layout, and its binding
        // fills slot 2; the search field, label and list are found by id at slots 3 to 5.
        sIncludes.setIncludes(1, new String[]{"card_search_current"}, new int[]{2}, new int[]{R.layout.card_search_current});
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.result_label, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    // views
    public final CardSearchCurrentBinding currentCity;
    public final LinearLayout currentCityLayout;
    public final RecyclerView recyclerView;
    public final TextView resultLabel;
    public final EditText searchInput;
    private final LinearLayout rootLayout;
    // variables
    private CityViewModel cityViewModel;
    private CityClickHandler clickHandler;
    // runtime
    private long dirtyFlags = -1L;

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.currentCity = (CardSearchCurrentBinding) bindings[2];
        // Registers the card as a child of this binding.
        setContainedBinding(this.currentCity);
        this.currentCityLayout = (LinearLayout) bindings[1];
        this.currentCityLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.resultLabel = (TextView) bindings[4];
        this.searchInput = (EditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // The card gets its own full invalidation, because bit 0x8 here only covers the two values
        // this binding sets on it.
        currentCity.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Values just passed into the card may still be waiting there, so the card's own state is
        // checked as well.
        if (currentCity.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.item:
                // A value of the wrong type makes either cast throw; unknown ids return false.
                setCityViewModel((CityViewModel) variable);
                return true;
            case BR.handler:
                setClickHandler((CityClickHandler) variable);
                return true;
        }
        return false;
    }

    public void setCityViewModel(CityViewModel CityViewModel) {
        // Nothing is registered to observe the model, so property changes inside a CityViewModel
        // do not rebind here; only calling this setter again does.
        this.cityViewModel = CityViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public CityViewModel getCityViewModel() {
        return cityViewModel;
    }

    public void setClickHandler(CityClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCurrentCity((CardSearchCurrentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCurrentCity(CardSearchCurrentBinding CurrentCity, int fieldId) {
        switch (fieldId) {
            case 0:
                // No updateRegistration call for the card is shown, so nothing shown here routes a
                // notice to this method.
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CityViewModel cityViewModel = this.cityViewModel;
        CityClickHandler clickHandler = this.clickHandler;

        // Example: after setClickHandler alone the bits are 0x4, and 0x4 & 0xa = 0, so the card's
        // item is left alone, while 0x4 & 0xc = 4 passes the handler on just below.
        if ((dirtyFlags & 0xaL) != 0) {
            this.currentCity.setItem(cityViewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.currentCity.setClickHandler(clickHandler);
        }
        // Comes after both setters, so the card binds with the values just passed, within this
        // same pass.
        executeBindingsOn(currentCity);
    }

    public static FragmentSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchBinding(bindingComponent, view);
    }
}
