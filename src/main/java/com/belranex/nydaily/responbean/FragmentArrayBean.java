/*
 * Pairs a support-library Fragment with the title of its tab, for building tabbed pages.
 */
package com.belranex.nydaily.responbean;

import android.support.v4.app.Fragment;

//    页签：Fragment 与标题
public class FragmentArrayBean {
    public Fragment fragment;
    public String title;

    /**
     * The no-arg constructor leaves both fields null for setting later.
     */
    public FragmentArrayBean() {
    }

    public FragmentArrayBean(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}
