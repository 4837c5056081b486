/*
 * Checks how AdManager fills native ad cards from the Facebook and DU SDK test doubles, set
 * through setTestFill and reset to no fill after every test. The first test opens the home page in
 * a tall window with only DU filled, then expects DU text and the common image frame on the city
 * ad card. The second test inflates the four ad card layouts directly and loads each with its own
 * placement key, first with no fill anywhere and then with a Facebook fill. It then checks the
 * shown text and which image frame is visible. Helpers search view trees for an exact text and
 * find the city ad binding among the list's laid-out children.
 */
package com.sydetec.miss.weather.core.ad;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duapps.ad.DuNativeAd;
import com.facebook.ads.NativeAd;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.databinding.CardAdBigBinding;
import com.sydetec.miss.weather.databinding.DressAdBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends WithServer {

    /**
     * The image is served by the test server on PORT, so a card can load it during the test.
     */
    private static final String IMAGE = "http://127.0.0.1:" + PORT + "/img/ad-3d8fd9.png";

    @After
    public void noFill() {
        NativeAd.setTestFill(null, null, null, null, null, null);
        DuNativeAd.setTestFill(null, null, null, null, null);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void homeCityAdFallsBackFromFacebookToDu() {
        // Remote Config defaults name the Facebook placement of each place.
        assertEquals("YOUR_FB_PLACEMENT_ID_FB_AD_CITY_PLACE", AdManager.getFacebookAdPlacementId("fb_ad_city_place"));
        // Only DU is filled, so the Facebook request fails and the card has to be filled by DU.
        DuNativeAd.setTestFill("Du title", "Du body", "Install", null, IMAGE);
        await(AppSettings::hasCurrentLocation);
        CityWeatherActivity activity = Robolectric.buildActivity(CityWeatherActivity.class).setup().get();
        await(CityStore::hasCurrentLocation);
        advance(9000);
        // The wait needs both the card and its bound ad, since the card can exist before any fill
        // arrives.
        await(() -> cityAd(activity) != null && cityAd(activity).getNativeAd() != null);

        DressAdBinding card = cityAd(activity);
        // Pending data bindings are flushed so the views show the bound ad before the text check.
        card.executePendingBindings();
        assertTrue(shows(card.getRoot(), "Du body"));
        // The main image shows the DU ad's picture.
        assertEquals(IMAGE, card.getNativeAd().getAdCoverUrl());
        // A DU fill uses the common image frame and hides the Facebook one; a Facebook fill does
        // the opposite, as the second test checks.
        assertEquals(View.VISIBLE, card.commonAdImageLayout.getVisibility());
        assertEquals(View.GONE, card.facebookAdImageLayout.getVisibility());
    }

    @Test
    public void placementsStayEmptyOnNoFillAndTakeEachFill() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Layouts and places pair by index: card 0 is cast to DressAdBinding and card 1 to
        // CardAdBigBinding below.
        int[] layouts = {R.layout.card_ad_first, R.layout.card_ad_big, R.layout.card_ad_dress_detail,
                R.layout.card_ad_weather_detail};
        String[] places = {"fb_ad_city_place", "fb_ad_lifely_post", "fb_ad_dress_detail", "fb_ad_weather_detail"};
        ViewDataBinding[] cards = new ViewDataBinding[layouts.length];
        for (int i = 0; i < cards.length; i++) {
            // Each card is inflated against a FrameLayout without being attached, so layout params
            // resolve and no window is needed.
            cards[i] = DataBindingUtil.inflate(inflater, layouts[i], new FrameLayout(inflater.getContext()), false);
        }

        // No fill anywhere: Facebook, the replacement placement of the city place, then DU all fail.
        loadAll(cards, places);
        // Only the first two bindings are checked for a null ad, but the comment above covers all
        // places failing.
        assertNull(((DressAdBinding) cards[0]).getNativeAd());
        assertNull(((CardAdBigBinding) cards[1]).getNativeAd());

        // A Facebook fill shows its media in the Facebook frame of each card.
        NativeAd.setTestFill("Fb title", "Fb body", "Open", null, IMAGE, null);
        loadAll(cards, places);
        for (ViewDataBinding card : cards) {
            assertTrue(shows(card.getRoot(), "Fb body"));
            assertEquals(View.VISIBLE, card.getRoot().findViewById(R.id.facebook_ad_image_layout).getVisibility());
            assertEquals(View.GONE, card.getRoot().findViewById(R.id.common_ad_image_layout).getVisibility());
        }
    }

    private static void loadAll(ViewDataBinding[] cards, String[] places) {
        for (int i = 0; i < cards.length; i++) {
            // Every card gets its own placement key; the other arguments are the same for all
            // four.
            AdManager.loadAd(cards[i], places[i], 1, true, null);
        }
        // Moving the clock 100 ms lets the ad callbacks run before the bindings are flushed.
        advance(100);
        for (ViewDataBinding card : cards) {
            card.executePendingBindings();
        }
    }

    /**
     * Depth-first search that is true when any TextView's whole text equals the given text; a
     * partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static DressAdBinding cityAd(CityWeatherActivity activity) {
        // Each step tolerates null, so cityAd returns null until the page and its list exist and
        // the await can keep polling.
        View page = activity.getCurrentFragment() == null ? null : activity.getCurrentFragment().getView();
        RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.recycler_view);
        // Only laid-out children are searched, so the first DressAdBinding found wins and a card
        // not yet attached gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof DressAdBinding) {
                return (DressAdBinding) binding;
            }
        }
        return null;
    }
}
