package com.cydevel.Utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * Put into ViewPager's mScroller so that every page move takes the same time, whatever duration
 * the pager asks for.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
