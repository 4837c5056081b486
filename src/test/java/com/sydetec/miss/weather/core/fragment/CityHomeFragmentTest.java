/*
 * Drives the home page of CityWeatherActivity against the test server and checks its cards, its
 * blurred background, and the empty state of a city without coordinates. It also covers pull to
 * refresh, loading more at the end of the list, and the top button. The static helpers can be
 * shared: openHome launches the app and records the controller in STARTED, closeAll destroys every
 * recorded one after each test, and texts and clickable walk view trees. Tests change server
 * replies by setting system properties named after paths, and tearDown clears them along with the
 * paid flag. That way every test starts from the server's default replies and an unpaid user.
 */
package com.sydetec.miss.weather.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.activity.SearchActivity;
import com.sydetec.miss.weather.core.holder.CityAddedEvent;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.Dress;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model.ad.AdBigPlacement;
import com.sydetec.miss.weather.core.model.ad.AdFirstPlacement;
import com.sydetec.miss.weather.core.model.ad.AdPlacement;
import com.sydetec.miss.weather.core.model.client.SloganCard;
import com.sydetec.miss.weather.core.model.client.WeatherHomeDaysCard;
import com.sydetec.miss.weather.core.model.client.WeatherHoursCard;
import com.sydetec.miss.weather.core.model.lifely.DailyPostCard;
import com.sydetec.miss.weather.core.presenter.impl.HomePresenter;
import com.sydetec.miss.weather.stub.BillingStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CityHomeFragmentTest extends WithServer {
    /**
     * Filled by openHome and emptied by closeAll; holding the controllers is what lets closeAll
     * reach every activity a test started.
     */
    static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @After
    public void tearDown() {
        // Activities are closed before the stubs are reset, so no page still on screen reacts to
        // the reset.
        closeAll();
        BillingStub.setPaid(false);
        System.clearProperty("weather.server/lifely/feed");
        System.clearProperty("weather.server/lifely/daily_posts");
    }

    /** Destroys the activities a test started, so that they leave the bus. */
    static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            // The calls follow the lifecycle order; destroy is the step the comment above relies
            // on for leaving the bus.
            controller.pause().stop().destroy();
        }
        // Clearing the list means a later closeAll does not destroy the same controllers twice.
        STARTED.clear();
    }

    /** Starts the app from the launcher, lets the splash locate the city and end, and waits for the first page's list. */
    static CityHomeFragment openHome() {
        await(AppSettings::hasCurrentLocation);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydetec.miss.weather");
        ActivityController<CityWeatherActivity> controller = Robolectric.buildActivity(CityWeatherActivity.class, launch).setup();
        STARTED.add(controller);
        CityWeatherActivity activity = controller.get();
        // The splash needs CityStore to have located the city before the advanced time can end it.
        await(CityStore::hasCurrentLocation);
        advance(9000);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("splash") == null);
        CityHomeFragment page = (CityHomeFragment) activity.getCurrentFragment();
        // The wait needs both a non-empty list and tab 0's background in imageCache, so callers
        // can inspect cards and background right away.
        await(() -> page.adapter.getItemCount() > 0 && CityWeatherActivity.imageCache.get(0) != null);
        return page;
    }

    /**
     * Adds the text of every TextView, hidden ones included, in depth-first order, and returns the
     * same list so the call can be chained.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** The first view, depth first, that has a click listener: the part of a card a tap reaches. */
    static View clickable(View view) {
        // The loop never starts when the view itself has a listener, so a clickable parent is
        // returned before any of its children; null means nothing in the subtree is clickable.
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /**
     * getDeclaredField looks only at the object's own class, so the field must be declared there
     * and not in a superclass.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Scrolls back a little, then to the end of the list, as a finger would. */
    private static void scrollToEnd(CityHomeFragment page) {
        // The 200 px step back means the long scroll that follows moves the list even when it
        // already rests at the end; 100000 px is more than the whole list, so it stops at the last
        // card.
        page.recyclerView.scrollBy(0, -200);
        page.recyclerView.scrollBy(0, 100000);
    }

    /** A finger drag from the middle of the page: a positive dy moves the finger up, scrolling the list on. */
    private static void drag(CityHomeFragment page, int dy) {
        long time = SystemClock.uptimeMillis();
        float x = page.getView().getWidth() / 2f;
        float y = page.getView().getHeight() / 2f;
        page.getView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each a tenth of dy further: with dy 300 the finger goes from the
        // middle to 30, 60, ... and finally 300 px above it.
        for (int i = 1; i <= 10; i++) {
            page.getView().dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        }
        // Cancelled rather than lifted, so that no fling follows.
        page.getView().dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_CANCEL, x, y - dy, 0));
        // One second of clock time lets the scroll and the top button's show or hide finish before
        // the caller checks.
        advance(1000);
    }

    @Test
    public void homePageShowsWeatherDressesFeedAdsAndBlurredBackground() throws Exception {
        CityHomeFragment page = openHome();
        List<Class<?>> types = new ArrayList<>();
        for (IModel item : page.adapter.getItems()) {
            types.add(item.getClass());
        }
        // Thirteen cards in a fixed order; the checks below use index 2 and index 8 as the ad
        // slots, and index 7 as the first daily post.
        assertEquals(Arrays.asList(SloganCard.class, Weather.class, AdFirstPlacement.class, WeatherHoursCard.class,
                WeatherHomeDaysCard.class, Dress.class, Dress.class, DailyPostCard.class, AdBigPlacement.class,
                DailyPostCard.class, DailyPostCard.class, DailyPostCard.class, DailyPostCard.class), types);
        // The page is shown, so its ad slots may fetch.
        assertTrue(((AdPlacement) page.adapter.getItem(2)).isFetchAd && ((AdPlacement) page.adapter.getItem(8)).isFetchAd);
        // Only the first daily post of the feed carries isFirst.
        assertTrue(((DailyPostCard) page.adapter.getItem(7)).isFirst);

        Context context = page.getContext();
        List<String> shown = texts(page.recyclerView, new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Sunny and mild: light layers will do.", "Sunny",
                context.getString(R.string.weather_detail_hours_now), context.getString(R.string.weather_detail_days_today),
                "Partly cloudy", "Rain", "Light jacket and jeans")));
        // The lower cards must be laid out first, because findViewHolderForAdapterPosition gives
        // null for a position that is not attached.
        page.recyclerView.scrollToPosition(12);
        advance(100);
        assertTrue(texts(page.recyclerView.findViewHolderForAdapterPosition(7).itemView, new ArrayList<String>())
                .contains("A minute of city rain"));
        // An edition card shows its title under the picture, a video card its duration instead.
        ArrayList<View> found = new ArrayList<>();
        // found is never cleared, and findViewsWithText skips views that are not visible. A size
        // still at 1 after position 7 therefore means that card's title, which texts did find, is
        // hidden.
        page.recyclerView.findViewHolderForAdapterPosition(9).itemView.findViewsWithText(found, "The week ahead", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        page.recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewsWithText(found, "A minute of city rain", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        // A screen-sized background with a blurred copy, whose opacity follows the scroll: 450 px give level 45.
        Bitmap background = (Bitmap) field(page.binding.imageBackground, "image");
        assertEquals(page.recyclerView.getWidth(), background.getWidth());
        assertTrue(field(page.binding.imageBackground, "blurredImage") instanceof Bitmap);
        page.recyclerView.scrollToPosition(0);
        advance(100);
        Paint blurred = (Paint) field(page.binding.imageBackground, "blurredPaint");
        // At scroll 0 the blurred layer is fully transparent.
        assertEquals(0, blurred.getAlpha());
        page.recyclerView.scrollBy(0, 450);
        // Integer arithmetic: 45 * 255 / 100 is 11475 / 100, which gives 114.
        assertEquals(45 * 255 / 100, blurred.getAlpha());

        // With a second city, each page's background is kept under its own tab for the search screen.
        City london = new City();
        london.id = "1002";
        london.name = "London";
        london.lat = "51.5074";
        london.lng = "-0.1278";
        ((CityWeatherActivity) page.getActivity()).onCityAdded(new CityAddedEvent(london));
        // The new city is added last, so its tab is the last index.
        final int tab = CityStore.getCities().size() - 1;
        await(() -> CityWeatherActivity.imageCache.get(0) != null && CityWeatherActivity.imageCache.get(tab) != null);
        assertTrue(CityWeatherActivity.imageCache.get(0).url.contains("/img/sky-3d8fd9.png"));
        // Each tab keeps its own background entry, and the two URLs differ, so the second city did
        // not overwrite tab 0's entry.
        assertTrue(CityWeatherActivity.imageCache.get(tab).url.contains("/img/sky-7d8a99.png"));

        // Closing the screen ends the page's subscriptions.
        closeAll();
        assertTrue(page.subscriptions.isUnsubscribed());
    }

    @Test
    public void cityWithoutCoordinatesShowsEmptyStateWhoseButtonAsksForLocationOrOpensSearch() throws Exception {
        CityHomeFragment home = openHome();
        CityWeatherActivity activity = (CityWeatherActivity) home.getActivity();
        City city = new City();
        city.id = "u9";
        city.name = "Nowhere";
        // A city with only an id and a name has no coordinates, which is the case this test is
        // about.
        activity.onCityAdded(new CityAddedEvent(city));
        advance(100);
        // Adding a city switches to its tab.
        assertEquals(CityStore.getCities().size() - 1, activity.getCurrentTab());
        CityHomeFragment page = (CityHomeFragment) activity.getCurrentFragment();
        assertEquals(View.VISIBLE, page.binding.errorView.getRoot().getVisibility());
        assertEquals(activity.getResources().getColor(R.color.text_primary),
                ((TextView) ((ViewGroup) page.binding.errorView.getRoot()).getChildAt(0)).getCurrentTextColor());
        // With no cards, the blurred layer is fully opaque (255) behind the error view.
        assertEquals(255, ((Paint) field(page.binding.imageBackground, "blurredPaint")).getAlpha());
        assertEquals(0, page.adapter.getItemCount());

        // Location off: back to the located city's tab, and the dialog pointing to the location settings.
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off, so no location source is left.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The button's result depends on the location state: with both providers off it returns to
        // tab 0 and shows the settings dialog.
        page.binding.errorView.actionButton.performClick();
        advance(100);
        assertEquals(0, activity.getCurrentTab());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>())
                .contains(activity.getString(R.string.dialog_location_message)));

        // Location on: the search screen.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The earlier click moved to tab 0, so the city is added again to bring its empty page
        // back before the second click.
        activity.onCityAdded(new CityAddedEvent(city));
        advance(100);
        page = (CityHomeFragment) activity.getCurrentFragment();
        // Earlier starts are dropped, so the next started activity is the one caused by this
        // click.
        shadowOf(activity).clearNextStartedActivities();
        page.binding.errorView.actionButton.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshReloadsEndOfListLoadsMoreTopButtonScrollsBack() throws Exception {
        final CityHomeFragment page = openHome();
        recordEvents();
        final List<IModel> shown = page.adapter.getItems();
        // The purchase is set before the refresh, so the reloaded list must come back with no
        // AdPlacement.
        BillingStub.setPaid(true);
        // The pull ends in the page's refresh listener (its spinner animation, which runs it, is not drawn here).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.binding.refreshLayout)).onRefresh();
        assertTrue(page.binding.refreshLayout.isRefreshing());
        // The list is compared by identity: the refresh must replace the items list, and the
        // spinner must stop once it has.
        await(() -> page.adapter.getItems() != shown && !page.binding.refreshLayout.isRefreshing());
        // The refresh event is the first one recorded since recordEvents just above.
        assertEquals("home/refresh/null", EVENTS.get(0));
        for (IModel item : page.adapter.getItems()) {
            assertTrue("ad-free after the purchase", !(item instanceof AdPlacement));
        }

        final int count = page.adapter.getItemCount();
        final List<Integer> inserted = new ArrayList<>();
        page.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
                inserted.add(itemCount);
            }
        });
        scrollToEnd(page);
        assertTrue(EVENTS.contains("lifely/home-retrieve/null"));
        await(() -> page.adapter.getItemCount() > count);
        // One range starting at the old count: with 13 cards and 5 new ones the observer sees [13,
        // 5], so the batch is appended as a single insert.
        assertEquals(Arrays.asList(count, page.adapter.getItemCount() - count), inserted);
        assertTrue(page.adapter.getItem(count) instanceof DailyPostCard);
        // The next load more asks for the next batch: it starts one card further round the feed.
        final int count2 = page.adapter.getItemCount();
        scrollToEnd(page);
        await(() -> page.adapter.getItemCount() > count2);
        // The first card of each batch is compared by type, since each batch starts one card
        // further round the feed.
        assertNotEquals(((DailyPostCard) page.adapter.getItem(count)).type, ((DailyPostCard) page.adapter.getItem(count2)).type);

        // A drag down the list hides the top button, a drag back up shows it again.
        drag(page, 300);
        // Any state other than VISIBLE counts here, whether the button ended up gone or invisible.
        assertNotEquals(View.VISIBLE, page.binding.floatingButton.getVisibility());
        drag(page, -300);
        assertEquals(View.VISIBLE, page.binding.floatingButton.getVisibility());
        LinearLayoutManager layout = (LinearLayoutManager) page.recyclerView.getLayoutManager();
        // The list must be off its first card, or the top button's effect could not be seen.
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        page.binding.floatingButton.performClick();
        // Three seconds let the smooth scroll back to the top finish.
        advance(3000);
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertTrue(EVENTS.contains("home/click/top button"));
    }

    @Test
    public void loadMoreRetriesAfterAFailedBatchFallsBackToDailyPostsAndToastsAnEmptyBatch() throws Exception {
        final CityHomeFragment page = openHome();
        // The presenter is read by reflection to see whether a load is running.
        final HomePresenter presenter = (HomePresenter) field(page, "presenter");
        recordEvents();
        System.setProperty("weather.server/lifely/feed", "");
        final int count = page.adapter.getItemCount();
        scrollToEnd(page);
        // The scroll starts a load at once; when it ends, the item count is unchanged, so the
        // failed batch added nothing.
        assertTrue(presenter.isLoading());
        await(() -> !presenter.isLoading());
        assertEquals(count, page.adapter.getItemCount());

        // A failed batch does not block the next one: an empty feed falls back to the daily posts.
        System.setProperty("weather.server/lifely/feed", "{\"items\":[]}");
        scrollToEnd(page);
        await(() -> page.adapter.getItemCount() > count);
        // Two retrieve events: the failed batch and this one, so the failure did not stop the
        // second request.
        assertEquals(2, Collections.frequency(EVENTS, "lifely/home-retrieve/null"));
        // The fallback adds three items, and the second of them is the big ad slot.
        assertEquals(count + 3, page.adapter.getItemCount());
        assertTrue(page.adapter.getItem(count + 1) instanceof AdBigPlacement);

        // With the daily posts empty as well, the load ends in a toast and the list keeps its
        // count.
        System.setProperty("weather.server/lifely/daily_posts", "{\"items\":[]}");
        scrollToEnd(page);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(page.getString(R.string.toast_lifely_post_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(count + 3, page.adapter.getItemCount());
    }
}
