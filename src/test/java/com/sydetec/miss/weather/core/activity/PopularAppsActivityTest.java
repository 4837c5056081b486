/*
 * Opens the popular-apps screen twice over, first with the ad SDK's test campaign list empty and
 * then holding one campaign, and checks each page's spinner and list. The activity is reached
 * through its static start() from a plain host activity, using the intent that call records. The
 * test campaigns are static, so clearFill() empties them after each test.
 */
package com.sydetec.miss.weather.core.activity;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.fragment.PopularAppsFeatureFragment;
import com.sydetec.miss.weather.core.fragment.PopularAppsGameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopularAppsActivityTest extends WithServer {

    @After
    public void clearFill() {
        MvNativeHandler.setTestCampaigns(null);
    }

    @Test
    public void noFillStopsSpinnerAndFilledCampaignShowsItsCard() {
        Application app = RuntimeEnvironment.getApplication();
        // start() needs a host activity; the intent it launches is taken from the application's
        // shadow on the next line.
        PopularAppsActivity.start(Robolectric.setupActivity(android.app.Activity.class));
        PopularAppsActivity activity = Robolectric.buildActivity(PopularAppsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs the posted loading work so both pages have settled before they are inspected.
        ShadowLooper.idleMainLooper();
        // The fragment manager lists the feature page first and the game page second.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof PopularAppsFeatureFragment);
        assertTrue(pages.get(1) instanceof PopularAppsGameFragment);
        for (Fragment page : pages) {   // no fill: the spinner stops on an empty list
            assertFalse(((SwipeRefreshLayout) page.getView().findViewById(R.id.refresh_layout)).isRefreshing());
            assertEquals(0, list(page).getAdapter().getItemCount());
        }

        Campaign campaign = new Campaign();
        campaign.setAppName("Star Puzzle");
        campaign.setAppDesc("Match the stars.");
        campaign.setAdCall("Install");
        MvNativeHandler.setTestCampaigns(Collections.singletonList(campaign));
        PopularAppsFeatureFragment feature = (PopularAppsFeatureFragment) pages.get(0);
        // The refresh handler is called directly instead of simulating a swipe.
        feature.onRefresh();   // pull to refresh
        ShadowLooper.idleMainLooper();
        assertFalse(((SwipeRefreshLayout) feature.getView().findViewById(R.id.refresh_layout)).isRefreshing());
        RecyclerView list = list(feature);
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        collectTexts(list.getChildAt(0), texts);
        // Sorting makes the check independent of the row's layout order: "Install" < "Match the
        // stars." < "Star Puzzle" alphabetically.
        assertEquals(Arrays.asList("Install", "Match the stars.", "Star Puzzle"), sorted(texts));
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Depth-first walk that records every TextView, including subclasses such as buttons.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Sorts in place and returns the same list.
     */
    private static List<String> sorted(List<String> texts) {
        Collections.sort(texts);
        return texts;
    }
}
