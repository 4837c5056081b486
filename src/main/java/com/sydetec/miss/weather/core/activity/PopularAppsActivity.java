/*
 * Builds a two-page pager of featured apps and games, with tab titles from string resources. It
 * passes the pager to TabActivity.setPages so selection callbacks reach the pages, then links the
 * tab bar to the pager.
 */
package com.sydetec.miss.weather.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.adapter.TitledFragmentPagerAdapter;
import com.sydetec.miss.weather.core.fragment.PopularAppsFeatureFragment;
import com.sydetec.miss.weather.core.fragment.PopularAppsGameFragment;

/**
 * Popular apps from the drawer: featured apps and games, one tab each.
 */
public class PopularAppsActivity extends TabActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PopularAppsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.toolbar_title_popular_apps);
        setContentView(R.layout.activity_popular_apps);

        // The order of addFragment calls sets the page order: feature at 0, games at 1.
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PopularAppsFeatureFragment(), getString(R.string.tab_popular_apps_feature));
        adapter.addFragment(new PopularAppsGameFragment(), getString(R.string.tab_popular_apps_game));
        ViewPager pager = findViewById(R.id.view_pager);
        // setPages sets the adapter on the pager, and it runs before setupWithViewPager so the tab
        // layout can take its titles from that adapter.
        setPages(pager, adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }

    @Override
    protected boolean usesOwnLayout() {
        return false;
    }
}
