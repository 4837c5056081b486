/*
 * Checks that the home page's weather, hours and days cards each open the weather detail screen
 * for the page's city. The last intent is used to build WeatherDetailActivity, and the test waits
 * for its fragment's adapter to fill. It then compares the exact sequence of item classes, the
 * title, the texts on screen and the recorded screen event. The activities it starts are tracked
 * in CityHomeFragmentTest.STARTED and closed in tearDown.
 */
package com.sydetec.miss.weather.core.fragment;

import android.content.Intent;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.activity.WeatherDetailActivity;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model.ad.AdWeatherDetailPlacement;
import com.sydetec.miss.weather.core.model.client.FirstHeaderCard;
import com.sydetec.miss.weather.core.model.client.SecondHeaderCard;
import com.sydetec.miss.weather.core.model.client.WeatherDaysCard;
import com.sydetec.miss.weather.core.model.client.WeatherHoursCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class WeatherDetailsFragmentTest extends WithServer {

    /**
     * Closes the home and detail activities started by the test.
     */
    @After
    public void tearDown() {
        CityHomeFragmentTest.closeAll();
    }

    @Test
    public void weatherCardsOpenTheDetailScreenWithNowHoursAndDays() {
        CityHomeFragment page = CityHomeFragmentTest.openHome();
        CityWeatherActivity home = (CityWeatherActivity) page.getActivity();
        recordEvents();
        // Clears earlier launches, so each getNextStartedActivity below returns the activity
        // started by that one click.
        shadowOf(home).clearNextStartedActivities();
        // The weather card, the hours card and the days card each open the details of the page's city.
        Intent intent = null;
        // Positions 3, 4 and 1 are clicked in that order. After the loop, intent holds the one
        // from position 1, which opens the detail screen below.
        for (int position : new int[]{3, 4, 1}) {
            CityHomeFragmentTest.clickable(page.recyclerView.findViewHolderForAdapterPosition(position).itemView).performClick();
            intent = shadowOf(home).getNextStartedActivity();
            assertEquals(WeatherDetailActivity.class.getName(), intent.getComponent().getClassName());
            // Each intent carries the page's City as the serializable "location" extra.
            assertEquals("New York", ((City) intent.getSerializableExtra("location")).name);
        }
        // All three cards record the same event, so it has to appear exactly three times.
        assertEquals(3, Collections.frequency(EVENTS, "home/click/weather card"));

        ActivityController<WeatherDetailActivity> controller = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup();
        CityHomeFragmentTest.STARTED.add(controller);
        final WeatherDetailsFragment details = (WeatherDetailsFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The details load asynchronously, so the items are read only once the adapter is
        // non-empty.
        await(() -> details.adapter.getItemCount() > 0);
        // Collects the class of each adapter item in order, so the whole layout can be compared at
        // once.
        List<Class<?>> types = new ArrayList<>();
        for (IModel item : details.adapter.getItems()) {
            types.add(item.getClass());
        }
        // Ten items: the now header, current weather, an ad, the hours header and hours card, then
        // the days header and four day cards.
        assertEquals(Arrays.asList(FirstHeaderCard.class, Weather.class, AdWeatherDetailPlacement.class, SecondHeaderCard.class,
                WeatherHoursCard.class, SecondHeaderCard.class, WeatherDaysCard.class, WeatherDaysCard.class,
                WeatherDaysCard.class, WeatherDaysCard.class), types);
        // The screen's title is the city's name.
        assertEquals("New York", controller.get().getTitle().toString());
        // Moving the clock on 100 ms lets the rows bind before their texts are read.
        advance(100);
        List<String> shown = CityHomeFragmentTest.texts(details.recyclerView, new ArrayList<String>());
        // Needs the three section titles from resources plus the three condition texts; the list
        // itself is the failure message.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(details.getString(R.string.weather_detail_title_now),
                details.getString(R.string.weather_detail_title_hours), details.getString(R.string.weather_detail_title_days),
                "Sunny", "Partly cloudy", "Rain")));
        assertTrue(EVENTS.contains("screen/weather details"));
    }
}
