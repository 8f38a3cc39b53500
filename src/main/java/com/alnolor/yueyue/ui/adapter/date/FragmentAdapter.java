/*
 * Pager adapter that serves fragments and their page titles from two parallel lists by position.
 * The count comes from the fragment list, so titles must hold at least as many entries.
 */
package com.alnolor.yueyue.ui.adapter.date;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter{
	private List<Fragment> fragments;
	private List<String> titles;
	
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    protected FragmentAdapter() {
        super(null);
    }
}
