/*
 * A pager that lets a nested ViewPager take horizontal drags until that child reaches its edge
 * page. onInterceptTouchEvent records a drag direction by comparing the x of ACTION_DOWN with
 * later ACTION_MOVE events. canScroll reads that direction when the framework asks whether a child
 * view can scroll. The dragDirection field is shared between the two methods and is reset to
 * DRAG_NONE at the start and end of each gesture.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AdDetailViewPager extends CustomViewPager {

    /**Starting x value of drag gesture*/
    private float mStartDragPosX;

    private static final int DRAG_LEFT = 0;
    private static final int DRAG_RIGHT = 1;
    private static final int DRAG_NONE = 2;
    private int dragDirection = DRAG_NONE;

    public AdDetailViewPager(Context context) {
        super(context);
    }

    public AdDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For a nested ViewPager, returning false lets this pager take the drag. For example,
        // DRAG_LEFT while the child shows item 0 gives false, and so does DRAG_RIGHT on the
        // child's last item. Any other case gives true, so the child keeps scrolling.
        if (v != this && v instanceof ViewPager) {
            ViewPager childViewPager = (ViewPager)v;

            // Disable scrolling if we're scrolling right and the first page is visible
            // Disable scrolling if we're scrolling left and the last page is visible
            return ((dragDirection == DRAG_LEFT && childViewPager.getCurrentItem() == 0) ||
                    (dragDirection == DRAG_RIGHT && childViewPager.getCurrentItem() == childViewPager .getAdapter().getCount() - 1)) ?
                    false :
                    // Otherwise let the child pager scroll
                    true;
        }
        // Views that are not nested pagers get the default scrollability check.
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float posX = ev.getX();

        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragDirection = DRAG_NONE;
                mStartDragPosX = posX;
                break;
            case MotionEvent.ACTION_MOVE:
                // DRAG_LEFT is set when x has grown past the start and DRAG_RIGHT when it has
                // shrunk. Equal x keeps the direction from the previous move.
                if (mStartDragPosX < posX) {
                    dragDirection = DRAG_LEFT;
                } else if (mStartDragPosX > posX) {
                    dragDirection = DRAG_RIGHT;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragDirection = DRAG_NONE;
                break;
        }
        // The direction is only recorded here; the superclass still decides whether to intercept.
        return super.onInterceptTouchEvent(ev);
    }
}
