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

/**
 * Holds a tab strip, a pager and an add button, with the tab indicator layout added to the tab
 * container in code.
 */
public class FragmentGoverment extends Fragment implements View.OnClickListener {

    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_goverment, container, false);
        topFrame = inflate.findViewById(R.id.topFrame);
        inflate.findViewById(R.id.add).setOnClickListener(this);
        ViewGroup group1 = inflate.findViewById(R.id.tab);
        // Inflated against group1 for its layout params but not attached, so the next line adds
        // it.
        View inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.demo_indicator_trick1, group1, false);
        group1.addView(inflate1);
        pager = inflate.findViewById(R.id.pager);
        // the one government page: institutions by category
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new FragmentAllInstitu();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });

        return inflate;
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    FrameLayout topFrame;
}
