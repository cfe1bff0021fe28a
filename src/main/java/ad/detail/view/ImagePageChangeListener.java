/*
 * Page change listener for the ad image pager. On each page selection it writes either a page
 * counter or a title into the media view's counter text, makes the counter visible, and posts a
 * HideTextRunnable that hides it one second later. Scroll and scroll-state events are ignored.
 */
package ad.detail.view;

import android.view.View;

import ads.ui.AdListAdapter;

import app.layout.PageChangeListener;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailMediaView;

import app.imageedit.ImageEditBinding;

public final class ImagePageChangeListener implements PageChangeListener {

    public final AdDetailMediaView mediaView;
    public final AdListAdapter adImages;

    public ImagePageChangeListener(AdDetailMediaView mediaView, AdListAdapter adImages) {
        this.mediaView = mediaView;
        this.adImages = adImages;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override
    public final void onPageScrollStateChanged(int state) { }

    @Override
    public final void onPageSelected(int position) {
        final AdDetailMediaView mediaView = this.mediaView;
        ImageEditBinding binding = mediaView.binding;
        int defaultValue = AdDetailMediaView.DEFAULT_VALUE;
        // The total shown is one less than the adapter's item count; for example, 5 items give 4.
        int imagesSize = this.adImages.items.size() - 1;
        Integer pageNumber = null; // will be used to create the image counter
        // Position 0 shows page 1, position 1 shows the title string instead of a number, and
        // positions 2 and up show the position itself. For example, position 3 with 5 items
        // formats image_counter with 3 and 4.
        if (position < 1) {
            pageNumber = position + 1;
        } else if (position != 1) {
            pageNumber = position;
        }
        MaterialTextView counter = (MaterialTextView) binding.counter;
        String counterText;
        if (pageNumber == null) {
            counterText = mediaView.getContext().getString(R.string.ad_manager_ad_container_title);
        } else {
            counterText = mediaView.getContext().getString(R.string.image_counter, pageNumber, imagesSize);
        }
        counter.setText(counterText);
        ((MaterialTextView) mediaView.binding.counter).setVisibility(View.VISIBLE);
        ((MaterialTextView) mediaView.binding.counter).postDelayed(
            new HideTextRunnable(mediaView, 1),
            1000L
        );
    }
}
