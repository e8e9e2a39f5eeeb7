/*
 * Builds the government tab: inflates its layout, adds an indicator view to the tab container and
 * gives the pager a single page holding FragmentAllInstitu. The add button uses this fragment as
 * its click listener.
 */
package com.belranex.nydaily.goverment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belranex.nydaily.R;

public class FragmentGoverment extends Fragment implements View.OnClickListener {

    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goverment, container, false);
        topFrame = view.findViewById(R.id.topFrame);
        view.findViewById(R.id.add).setOnClickListener(this);
        ViewGroup tabGroup = view.findViewById(R.id.tab);
        // Inflated against tabGroup for its layout params but not attached, so the next line adds
        // it.
        View indicator = LayoutInflater.from(getActivity()).inflate(R.layout.demo_indicator_trick1, tabGroup, false);
        tabGroup.addView(indicator);
        pager = view.findViewById(R.id.pager);
        // the one government page: institutions by category
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
                // position in the child fragment manager, so a new instance is created only then.
                return new FragmentAllInstitu();
            }

            @Override
            public int getCount() {
                // One page, so the pager never swipes to another fragment.
                return 1;
            }
        });

        return view;
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    FrameLayout topFrame;
}
