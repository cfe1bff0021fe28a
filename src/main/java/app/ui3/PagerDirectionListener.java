/*
 * Turns pager page selections into forward and backward callbacks. It compares each newly selected
 * position with the pager's lastPosition, runs onNextPage for a higher index and onPreviousPage
 * for a lower one, and then stores the new position. The scroll callbacks do nothing.
 */
package app.ui3;

import app.layout.PageChangeListener;

import com.oblera.scm.evrezo.ui.view.CustomViewPager;

import kotlin.jvm.functions.Function0;

public final class PagerDirectionListener implements PageChangeListener {

    public final Function0 onNextPage;
    public final Function0 onPreviousPage;
    
    public final CustomViewPager pager;

    public PagerDirectionListener(CustomViewPager pager, Function0 onNextPage, Function0 onPreviousPage) {
        this.pager = pager;
        this.onNextPage = onNextPage;
        this.onPreviousPage = onPreviousPage;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        CustomViewPager pager = this.pager;
        int previousPosition = pager.lastPosition;

        // -1 means no page has been recorded yet, so the first selection only stores its position;
        // selecting the same index runs neither callback.
        if (previousPosition != -1) {
            if (position > previousPosition)
                onNextPage.invoke();
            else if (position < previousPosition)
                onPreviousPage.invoke();
        }

        // Stored on every call so the next selection compares against this one.
        pager.lastPosition = position;
    }
}
