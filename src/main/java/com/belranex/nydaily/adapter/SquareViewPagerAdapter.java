/*
 * Supplies a view pager with fragments and tab titles from one list of FragmentArrayBean, so page
 * n shows element n's fragment under its title.
 */
package com.belranex.nydaily.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belranex.nydaily.responbean.FragmentArrayBean;

import java.util.List;

/**
 * Pages of fragments, each with its tab title (FragmentArrayBean.fragment and title).
 */
public class SquareViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held as given, not copied, so the caller's later changes show once the pager is refreshed;
     * getCount reads a null list as zero pages.
     */
    private final List<FragmentArrayBean> list;

    public SquareViewPagerAdapter(FragmentManager fm, List<FragmentArrayBean> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position).fragment;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).title;
    }
}
