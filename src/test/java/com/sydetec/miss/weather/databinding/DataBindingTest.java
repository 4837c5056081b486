/*
 * Checks with Robolectric that the generated data-binding classes copy view-model text into
 * inflated layouts. Each test inflates a layout through DataBindingUtil with the themed inflater
 * built in setUp, sets a view model on the binding and forces its pending bindings to run. It then
 * reads the root's first child as a TextView and compares its text. The second test reaches that
 * TextView through the binding of an included card rather than the outer layout.
 */
package com.sydetec.miss.weather.databinding;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.client.SloganCard;
import com.sydetec.miss.weather.core.model2.CityViewModel;
import com.sydetec.miss.weather.core.model2.SloganViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Each test inflates with a fresh inflater, wrapped in R.style.AppTheme so theme
        // attributes used by the layouts can resolve.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void sloganCardShowsTheViewModelTitle() {
        CardCitySloganBinding binding = DataBindingUtil.inflate(inflater, R.layout.card_city_slogan, null, false);
        binding.setItem(new SloganViewModel(new SloganCard("Sunny all week")));
        // Values set through binding setters are applied later, so without this call the TextView
        // would still hold its layout text when asserted.
        binding.executePendingBindings();

        // Relies on the title being the first child of the card layout's root; reordering that
        // layout breaks this cast or the comparison.
        TextView title = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(0);
        assertEquals("Sunny all week", title.getText().toString());
    }

    @Test
    public void searchScreenPassesTheCityToItsIncludedCard() {
        FragmentSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, null, false);
        City city = new City();
        city.name = "Paris";
        city.country = "France";
        binding.setCityViewModel(new CityViewModel(city));
        binding.executePendingBindings();

        // currentCity is the child binding of the included card, so it is null if the include
        // loses its id.
        assertNotNull(binding.currentCity);
        // The expected text joins the city's name and country with a comma and a space.
        TextView title = (TextView) ((ViewGroup) binding.currentCity.getRoot()).getChildAt(0);
        assertEquals("Paris, France", title.getText().toString());
    }
}
