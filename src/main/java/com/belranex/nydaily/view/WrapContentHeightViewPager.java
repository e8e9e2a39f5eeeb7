/*
 * A ViewPager whose height follows the current page's fragment content. onMeasure measures once
 * normally, then measures the current fragment's root view with no constraints, adds 50dp, and
 * measures again with that sum as an AT_MOST height. The adapter must return a Fragment from
 * instantiateItem.
 */
package com.belranex.nydaily.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 高度适应当前页内容的ViewPager
 */
public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // When the parent gives an AT_MOST height, the second pass fixes the width to the first
        // pass's result as EXACTLY.
        boolean wrapHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;
        int width = getMeasuredWidth();
        int widthMeasureSpecs;
        if(wrapHeight){
            widthMeasureSpecs = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }else{
            widthMeasureSpecs=widthMeasureSpec;
        }


        int pagerItemPosition = getCurrentItem();
        // The cast throws ClassCastException if the adapter's item is not a Fragment, and a null
        // adapter throws NullPointerException.
        Fragment fragmentView = (Fragment) getAdapter().instantiateItem(this, pagerItemPosition) ;
        View contentView = fragmentView.getView();
        int heightMeasureSpecs = measureFragment(contentView);
        heightMeasureSpecs+= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        heightMeasureSpecs= View.MeasureSpec.makeMeasureSpec(heightMeasureSpecs, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpecs, heightMeasureSpecs);

    }
    public int measureFragment(View view) {
        // A fragment whose view is not yet created measures as 0, which leaves only the 50dp
        // padding.
        if (view == null)
            return 0;

        // Zero specs mean UNSPECIFIED for both dimensions, so the view reports its full natural
        // height.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }
}
