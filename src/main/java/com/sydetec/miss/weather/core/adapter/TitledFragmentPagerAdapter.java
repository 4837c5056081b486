/*
 * Backs a ViewPager with fragments and their tab titles, kept in two parallel lists. addFragment
 * appends to both lists together, so index i of each list describes the same page. getCount
 * follows the fragment list, and getItem and getPageTitle read by position.
 */
package com.sydetec.miss.weather.core.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    // Title list
    private final List<String> titles = new ArrayList<>();
    // Fragment list
    private final List<Fragment> fragments = new ArrayList<>();

    public TitledFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Nothing here notifies the pager, and a null title is stored as given.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
