/*
 * Handles gallery page changes by writing the selected page into the activity's result and
 * refreshing its primary-image button. Scroll and scroll-state callbacks are left empty.
 */
package app.ui.gallery;

import android.content.Intent;
import android.os.Bundle;

import com.oblera.scm.evrezo.ui.fullscreengallery.view.FullScreenGalleryActivity;

import androidx.viewpager.widget.ViewPager;

public final class GalleryPageListener implements ViewPager.OnPageChangeListener {
    public final FullScreenGalleryActivity activity;

    public GalleryPageListener(FullScreenGalleryActivity fullScreenGalleryActivity) {
        this.activity = fullScreenGalleryActivity;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i1) {}

    @Override
    public final void onPageScrollStateChanged(int i) {}

    @Override
    public final void onPageSelected(int i) {
        FullScreenGalleryActivity fullScreenGalleryActivity = this.activity;
        Intent intent = fullScreenGalleryActivity.getIntent();
        Bundle bundleExtra = fullScreenGalleryActivity.getIntent().getBundleExtra("EXTRAS_ARGUMENTS");
        // When the intent carries no EXTRAS_ARGUMENTS bundle, INDEX and IMAGE_ATTACHMENT are
        // skipped, but the result and the button update still run.
        if (bundleExtra != null) {
            bundleExtra.putInt("INDEX", i);
            bundleExtra.putParcelable("IMAGE_ATTACHMENT", fullScreenGalleryActivity.getCurrentAttachment());
        }
        // -1 is Activity.RESULT_OK, and the result is set again on every page change.
        fullScreenGalleryActivity.setResult(-1, intent);
        fullScreenGalleryActivity.updatePrimaryImageButton(i);
    }
}
