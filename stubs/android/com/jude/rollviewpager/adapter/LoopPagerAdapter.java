/* Stand-in for com.jude:rollviewpager (outside UI library), written for this build:
   a pager adapter that repeats its getRealCount() pages many times over and starts in the middle,
   so the banner can be swiped (and turned) round and round in both directions. */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    // Copies of the real pages laid side by side.
    private static final int LOOPS = 200;

    /** viewPager is the banner this adapter is set on (the original keeps it; nothing here needs it). */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /** First page of the middle copy. */
    public int getStartPosition() {
        return getRealCount() > 1 ? getRealCount() * (LOOPS / 2) : 0;
    }

    @Override
    public int getCount() {
        return getRealCount() > 1 ? getRealCount() * LOOPS : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
