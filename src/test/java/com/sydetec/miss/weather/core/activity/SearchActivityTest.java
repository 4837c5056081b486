package com.sydetec.miss.weather.core.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.manager.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends WithServer {

    @Test
    public void searchAddsACityAsATabAndDeletesIt() throws InterruptedException {
        await(AppSettings::hasCurrentLocation);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydetec.miss.weather");
        ActivityController<CityWeatherActivity> mainController = Robolectric.buildActivity(CityWeatherActivity.class, launch).setup();
        final CityWeatherActivity main = mainController.get();
        await(() -> CityStore.getCurrentCity() != null && "New York".equals(CityStore.getCurrentCity().name));
        advance(9000);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("splash") == null);
        final ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());

        // Saved cities: the current city in its own row, no result rows.
        final SearchActivity search = openSearch(main);
        assertTrue(search.findViewById(R.id.current_city).isShown());
        assertEquals(Arrays.asList(), rows(search));

        // Third-party search (config switch off); a tap adds the city on the server and as a new tab.
        ConfigPrefs.setServerSearch(false);
        ((TextView) search.findViewById(R.id.search_input)).setText("tok");
        await(() -> rows(search).size() == 1);
        assertTrue(rows(search).get(0).startsWith("Tokyo, "));
        row(search, 0).performClick();
        await(search::isFinishing);
        await(() -> pager.getAdapter().getCount() == 2);
        // The current city's page, rebuilt beside Tokyo's, loads its weather and leaves the title to the page on screen.
        Fragment behind = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        await(() -> behind.getView() != null
                && ((RecyclerView) behind.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        assertEquals("Tokyo", ((TextView) main.findViewById(R.id.text_city_name)).getText().toString());
        assertEquals("1003", CityStore.getCities().get(1).id);

        // Server search (switch on); a keyword with no match clears the rows; an empty one shows the saved cities.
        final SearchActivity search2 = openSearch(main);
        await(() -> rows(search2).size() == 1);
        ConfigPrefs.setServerSearch(true);
        TextView input = search2.findViewById(R.id.search_input);
        input.setText("lon");
        await(() -> rows(search2).size() == 1 && rows(search2).get(0).startsWith("London, "));
        input.setText("zzz");
        await(() -> rows(search2).isEmpty());
        // A query cleared before its answer arrives leaves the saved cities alone.
        input.setText("lon");
        input.setText("");
        Thread.sleep(1000);
        await(() -> rows(search2).size() == 1 && rows(search2).get(0).startsWith("Tokyo, "));
        assertTrue(search2.findViewById(R.id.current_city).isShown());

        // The trailing icon deletes the saved city: row, store, database and tab.
        ((ViewGroup) row(search2, 0)).getChildAt(2).performClick();
        assertEquals(Arrays.asList(), rows(search2));
        assertEquals(1, CityStore.getCities().size());
        await(() -> pager.getAdapter().getCount() == 1);
        await(() -> CityDao.loadCities().toBlocking().first().size() == 1);
        mainController.destroy();
    }

    /** The toolbar's add-city button. */
    private static SearchActivity openSearch(CityWeatherActivity main) {
        recordEvents();
        advance(0);
        main.findViewById(R.id.action_add_city).performClick();
        assertTrue(EVENTS.contains("home/click/add city button"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The titles of the laid-out result rows. */
    private static List<String> rows(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.recycler_view);
        advance(500);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private static View row(SearchActivity search, int position) {
        return ((RecyclerView) search.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }
}
