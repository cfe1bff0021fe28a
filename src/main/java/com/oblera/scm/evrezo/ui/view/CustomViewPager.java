package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager (AdDetailViewPager extends it): it remembers the
 * page last selected, -1 before any, so its listeners can tell the swipe direction.
 */
public class CustomViewPager extends ViewPager {
    public int lastPosition = -1;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
