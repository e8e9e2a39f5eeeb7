/*
 * Builds the tabbed column pager. Only columns whose isdefault is 1 become pages, each titled by
 * mobilecolumnname. getItem picks a fragment class from the column id and hands it the whole
 * column bean, and notifyData swaps in a newly filtered list. Because getItemPosition always
 * answers POSITION_NONE, every refresh makes the pager drop its existing fragments and call
 * getItem again.
 */
package com.belranex.nydaily.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.news.LiveListFragment;
import com.belranex.nydaily.news.NewsListFragment;
import com.belranex.nydaily.news.NewsPictureListFragment;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<GetNextcolumnListRsp> rsps = new ArrayList<>();

    public MyViewPagerAdapter(FragmentManager fm, List<GetNextcolumnListRsp> rsps) {
        super(fm);
        // Filtered into a new list, so pages and titles index only the kept columns.
        this.rsps = showList(rsps);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rsps.get(position).mobilecolumnname;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        Bundle mBundle = new Bundle();
        // Each fragment receives its column bean under BaseConstant.BEAN, which requires the bean
        // to be Serializable.
        mBundle.putSerializable(BaseConstant.BEAN, rsps.get(position));
        // Column id 84 gets NewsPictureListFragment, 97 gets LiveListFragment, and any other id
        // gets NewsListFragment.
        switch (rsps.get(position).mobilecolumnid) {
            case 84:
                NewsPictureListFragment pictureListFragment = new NewsPictureListFragment();
                pictureListFragment.setArguments(mBundle);
                fragment = pictureListFragment;
                break;
            case 97:
                LiveListFragment liveListFragment = new LiveListFragment();
                fragment = liveListFragment;
                liveListFragment.setArguments(mBundle);
                break;
            default:
                NewsListFragment newsListFragment = new NewsListFragment();
                newsListFragment.setArguments(mBundle);
                fragment = newsListFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return rsps.size();
    }

    public void notifyData(List<GetNextcolumnListRsp> rsps) {
        this.rsps = showList(rsps);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Keeps the input order and drops every item whose isdefault is not 1. With isdefault values
     * 1, 0, 1 the pager gets two tabs, from the first and third items.
     */
    private List<GetNextcolumnListRsp> showList(List<GetNextcolumnListRsp> rsps) {
        List<GetNextcolumnListRsp> list = new ArrayList<>();
        for (GetNextcolumnListRsp item : rsps) {
            if (item.isdefault == 1)
                list.add(item);
        }
        return list;
    }
}
