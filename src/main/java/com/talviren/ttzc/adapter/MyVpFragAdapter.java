/*
 * The page count is the list's size, and page n is fragments.get(n). The list is kept as passed,
 * not copied. FragmentPagerAdapter calls getItem only for a page it has no fragment for yet.
 */
package com.talviren.ttzc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A ViewPager's pages: the fragments it is given, in their order.
 */
public class MyVpFragAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyVpFragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
