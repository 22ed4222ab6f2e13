/* Stand-in for com.jude:rollviewpager (outside UI library), written for this build:
   a ViewPager banner that turns to the next page on a timer while playing, with a dot indicator
   at the bottom. */
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;
    private ColorPointHintView hintView;
    private int hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom;
    private int playDelay;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            int next = viewPager.getCurrentItem() + 1;
            if (next < adapter.getCount()) {
                viewPager.setCurrentItem(next);
            } else {
                viewPager.setCurrentItem(startPosition(adapter), false);
            }
            handler.postDelayed(this, playDelay);
        }
    };

    /**
     * Apart from what RelativeLayout itself reads, attrs is ignored, so the banner settings the
     * library reads from XML have no effect here and the play delay and hint must be set through
     * the setters.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && realCount() > 0) {
                    hintView.setCurrent(position % realCount());
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition(adapter), false);
        initHint();
        play();
    }

    /** Milliseconds between automatic page turns; 0 never turns. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        play();
    }

    public void setHintView(ColorPointHintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(hint, lp);
        hint.setPadding(hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom);
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintPaddingLeft = left;
        hintPaddingTop = top;
        hintPaddingRight = right;
        hintPaddingBottom = bottom;
        if (hintView != null) {
            hintView.setPadding(left, top, right, bottom);
        }
    }

    /** Stops the automatic page turns. */
    public void pause() {
        handler.removeCallbacks(turnPage);
    }

    /** Starts the automatic page turns again. */
    public void resume() {
        play();
    }

    private void play() {
        handler.removeCallbacks(turnPage);
        PagerAdapter adapter = viewPager.getAdapter();
        if (playDelay > 0 && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(turnPage, playDelay);
        }
    }

    private void initHint() {
        if (hintView != null && viewPager.getAdapter() != null) {
            hintView.initView(realCount());
            if (realCount() > 0) {
                hintView.setCurrent(viewPager.getCurrentItem() % realCount());
            }
        }
    }

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private static int startPosition(PagerAdapter adapter) {
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getStartPosition() : 0;
    }
}
