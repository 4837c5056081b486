/*
 * Base for screens built on a ViewPager. Subclasses pass their pager and adapter to setPages,
 * which stores both and wires one shared page-change listener. getCurrentFragment reads the stored
 * pair and returns null until setPages has run.
 */
package com.sydetec.miss.weather.core.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sydetec.miss.weather.core.adapter.TitledFragmentPagerAdapter;
import com.sydetec.miss.weather.core.callback.Callback;

/**
 * A screen of pages. Pages that are Callbacks hear onSelected when selected and onDeselected when
 * another page is selected.
 */
public abstract class TabActivity extends BaseActivity {

    protected ViewPager viewPager;
    protected TitledFragmentPagerAdapter pagerAdapter;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // All pages are walked, not only the old and new ones. For example, selecting position
            // 2 of three pages calls onSelected on page 2 and onDeselected on pages 0 and 1, if
            // they are resumed Callbacks.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment page = pagerAdapter.getItem(i);
                // Pages not yet created hear about it through their own onContentShown.
                if (page instanceof Callback && page.isResumed()) {
                    if (i == position) {
                        ((Callback) page).onSelected();
                    } else {
                        ((Callback) page).onDeselected();
                    }
                }
            }
        }
    };

    protected void setPages(ViewPager pager, TitledFragmentPagerAdapter adapter) {
        viewPager = pager;
        pagerAdapter = adapter;
        // Removing the listener first keeps it from being added twice when setPages runs again on
        // the same pager.
        pager.removeOnPageChangeListener(pageChangeListener);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageChangeListener);
    }

    public Fragment getCurrentFragment() {
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            return null;
        }
        // Relies on viewPager having been set together with pagerAdapter in setPages.
        return pagerAdapter.getItem(viewPager.getCurrentItem());
    }
}
