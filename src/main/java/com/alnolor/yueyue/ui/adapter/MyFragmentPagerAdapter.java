/*
 * Gives a ViewPager one fragment per position from a list supplied by the caller. The list is held
 * by reference, so its size is the page count.
 */
package com.alnolor.yueyue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // A position outside the list throws from the list lookup.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
