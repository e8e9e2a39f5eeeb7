/* Stand-in for RollViewPager: the page indicator a RollPagerView shows (none when set to null). */
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
