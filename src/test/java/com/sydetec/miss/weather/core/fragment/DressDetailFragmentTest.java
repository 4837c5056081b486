/*
 * Drives the home page's dressing card through to the web screen. It opens the home page, clicks
 * the card, and checks the started intent and the recorded event. It then builds the detail
 * activity from that same intent, waits for its fragment's adapter to fill, and checks the item
 * order and the texts on screen. Finally it clicks a material and its related card and follows the
 * last intent into WebActivity. Every activity controller it builds goes into
 * CityHomeFragmentTest.STARTED, so the tearDown can close them all through closeAll.
 */
package com.sydetec.miss.weather.core.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sydetec.miss.weather.ApiPaths;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.activity.DressDetailActivity;
import com.sydetec.miss.weather.core.activity.WebActivity;
import com.sydetec.miss.weather.core.model.Material;
import com.sydetec.miss.weather.core.model.RelatedType;
import com.sydetec.miss.weather.core.model.ad.AdDressDetailPlacement;
import com.sydetec.miss.weather.databinding.CardMaterialBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall h2400dp screen gives the recycler room to lay out the rows the test clicks, because
 * findViewHolderForAdapterPosition returns null for a row that is not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DressDetailFragmentTest extends WithServer {

    /**
     * Closes the home, detail and web activities this test started, so the next test begins
     * without them.
     */
    @After
    public void tearDown() {
        CityHomeFragmentTest.closeAll();
    }

    /**
     * Searches the view tree depth first for a WebView. A ViewGroup's children are searched in
     * order before the view itself is checked, so the first match in child order wins, and null
     * comes back when the tree has none.
     */
    private static WebView webView(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Reached when no child holds a WebView, or when the view is a leaf; the view then matches
        // only if it is itself a WebView.
        return view instanceof WebView ? (WebView) view : null;
    }

    @Test
    public void dressCardOpensItsMaterialsWhoseLinksAndArticlesOpenTheWebScreen() {
        CityHomeFragment page = CityHomeFragmentTest.openHome();
        CityWeatherActivity home = (CityWeatherActivity) page.getActivity();
        recordEvents();
        // Clears earlier launches, so getNextStartedActivity returns the activity that this click
        // starts.
        shadowOf(home).clearNextStartedActivities();
        // Adapter position 5 of the home list holds the dressing card; clickable finds the view on
        // it that takes the click.
        CityHomeFragmentTest.clickable(page.recyclerView.findViewHolderForAdapterPosition(5).itemView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DressDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The card passes its dress id as the "id" extra; here that id is "d101".
        assertEquals("d101", intent.getStringExtra("id"));
        assertTrue(EVENTS.contains("home/click/dressing card"));

        // setup() takes the activity through create, start and resume, so its fragment is attached
        // before it is looked up.
        ActivityController<DressDetailActivity> controller = Robolectric.buildActivity(DressDetailActivity.class, intent).setup();
        CityHomeFragmentTest.STARTED.add(controller);
        DressDetailActivity screen = controller.get();
        assertEquals("Light jacket and jeans", screen.getTitle().toString());
        final DressDetailFragment materials = (DressDetailFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The materials arrive asynchronously, so the count is checked only once the adapter holds
        // items.
        await(() -> materials.adapter.getItemCount() > 0);
        // Three items: the first material, flagged isFirst, then an ad placement, then the second
        // material at position 2.
        assertEquals(3, materials.adapter.getItemCount());
        assertTrue(((Material) materials.adapter.getItem(0)).isFirst);
        assertTrue(materials.adapter.getItem(1) instanceof AdDressDetailPlacement);
        assertEquals("Slim jeans", ((Material) materials.adapter.getItem(2)).title);
        // Moving the clock on 100 ms lets the rows bind before their texts are collected.
        advance(100);
        List<String> shown = CityHomeFragmentTest.texts(materials.recyclerView, new ArrayList<String>());
        // The list itself is the failure message, so a miss shows everything that was on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Denim jacket", "Slim jeans", "Three ways to wear denim")));

        // The material opens its shop page; its related article opens the article's page.
        CardMaterialBinding card = DataBindingUtil.getBinding(materials.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        // The material's root opens its shop page in WebActivity through the "url" extra.
        CityHomeFragmentTest.clickable(card.getRoot()).performClick();
        intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://shop.weather.test/m1", intent.getStringExtra("url"));
        // The related card nested in the material card opens the related article instead.
        CityHomeFragmentTest.clickable(card.relatedCard.getRoot()).performClick();
        intent = shadowOf(screen).getNextStartedActivity();
        // The expected URL comes from ApiPaths.materialUrl for a VIDEO item with id "s-r1", so
        // this check follows whatever that builder returns.
        String article = ApiPaths.materialUrl(RelatedType.VIDEO, "s-r1");
        assertEquals(article, intent.getStringExtra("url"));
        assertTrue(EVENTS.containsAll(Arrays.asList("dressing_details/click/dressing", "dressing_details/click/articles")));

        // The web screen is built from the article intent; its WebView has to have loaded exactly
        // that URL.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, intent).setup();
        CityHomeFragmentTest.STARTED.add(web);
        assertEquals(article, shadowOf(webView(web.get().getWindow().getDecorView())).getLastLoadedUrl());
    }
}
