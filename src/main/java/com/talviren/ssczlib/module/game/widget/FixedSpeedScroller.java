/*
 * Keeps the start, distance and interpolator it is asked for but replaces the duration, so a page
 * change takes mDuration ms however far it goes.
 */
package com.talviren.ssczlib.module.game.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose every scroll lasts mDuration ms, whatever duration its ViewPager asks for.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A change through setmDuration only affects scrolls started after it.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
