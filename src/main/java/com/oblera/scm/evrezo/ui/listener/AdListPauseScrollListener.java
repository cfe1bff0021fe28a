/*
 * Pauses and resumes an ImageLoader according to how fast a list scrolls, then passes each scroll
 * callback on to an optional wrapped listener. onScroll measures speed as the change in first
 * visible position over the elapsed time, in items per second. It pauses the loader at or above
 * minSpeed and resumes it below. onScrollStateChanged resumes the loader once the list goes idle.
 * timeStamp and lastFirstVisibleItem carry the previous sample from one onScroll call to the next.
 */
package com.oblera.scm.evrezo.ui.listener;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AdListPauseScrollListener implements AbsListView.OnScrollListener {

    private final AbsListView.OnScrollListener externalListener;
    private ImageLoader imageLoader;
    private double minSpeed;
    private boolean isFilterBarChanged = false;
    /**
     * Starts at construction, so the first speed sample counts its elapsed time from when the
     * listener was created.
     */
    private long timeStamp = System.currentTimeMillis();
    private int lastFirstVisibleItem = 0;

    /**
     * @param imageLoader instance for controlling
     * @param sendExternal if you want use your listener
     * @param minSpeed if speed less this then imageLoader will resume
     */
    public AdListPauseScrollListener(ImageLoader imageLoader, float minSpeed,
            AbsListView.OnScrollListener sendExternal) {

        this.imageLoader = imageLoader;
        this.minSpeed = minSpeed;
        this.externalListener = sendExternal;
        // The loader is resumed here, so it starts unpaused whatever state an earlier listener
        // left it in.
        this.imageLoader.resume();

    }

    /**
     * @param imageLoader instance for controlling
     * @param minSpeed if speed less this then imageLoader will resume
     */
    public AdListPauseScrollListener(ImageLoader imageLoader, float minSpeed) {
        this(imageLoader, minSpeed, null);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the idle state resumes; touch and fling states leave the loader as the last
            // onScroll set it.
            case SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
        }
        if (externalListener != null) {
            externalListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        long currentTime = System.currentTimeMillis();
        float deltaTime = currentTime - timeStamp;

        // Speed is computed only when the first visible item changes. For example, going from item
        // 10 to 15 in 250 ms gives 5 / 250 * 1000 = 20 items per second, which pauses the loader
        // when minSpeed is 10. The int-by-float division makes a zero deltaTime give infinite
        // speed, which also pauses.
        if (firstVisibleItem != lastFirstVisibleItem) {
            //get speed (items per seconds)
            float speed = (float) Math.abs((firstVisibleItem - lastFirstVisibleItem) / deltaTime )
                    * 1000f;
            // based on speed you can do
            // imageLoader.resume() or imageLoader.pause()
            if (speed < minSpeed) {
                imageLoader.resume();
            } else {
                imageLoader.pause();
            }
            // The timestamp moves only when the position changes, so in the else branch deltaTime
            // measures how long the same first item has stayed on top.
            timeStamp = currentTime;

            if (lastFirstVisibleItem < firstVisibleItem && !isFilterBarChanged) {
                isFilterBarChanged = true;

            } else if (lastFirstVisibleItem > firstVisibleItem && !isFilterBarChanged) {
                isFilterBarChanged = true;
            } else {
                isFilterBarChanged = false;
            }
            lastFirstVisibleItem = firstVisibleItem;
        } else {
            // The loader resumes once the list has held still longer than one item's time at
            // minSpeed. For example, with minSpeed 10 that happens after more than 0.1 s on the
            // same first item.
            if ((deltaTime / 1000f) > (1 / minSpeed)) {
                imageLoader.resume();
            }
        }
        // Forwarded after this class has updated the loader, so the wrapped listener sees the
        // loader already paused or resumed.
        if (externalListener != null) {
            externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
