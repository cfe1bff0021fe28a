/*
 * Ad unit for the big image gallery, built on ListingAdProvider with a car search converter. It
 * names the big-gallery ad unit string resource and lists the ad sizes its slot accepts.
 */
package app.ads4;

import com.oblera.iberica.evrezo.R;

import com.google.android.gms.ads.AdSize;

import app.di.AdSizes;

import app.fields.params.CarSearchConverter;

import app.ui.util.ViewUtils2;

import java.util.List;

public final class BigGalleryAdUnit extends ListingAdProvider {
    public BigGalleryAdUnit(final CarSearchConverter carSearchConverter) {
        super(carSearchConverter);
    }
    @Override
    public int getAdUnitResId() {
        return R.string.ad_manager_ad_unit_id_image_gallery_big;
    }

    @Override
    public List<AdSize> getSlotKeys() {
        // Three sizes, from the smallest up to the large rectangle, which is one more than the
        // small gallery unit offers.
        return ViewUtils2.listOfElements(new AdSize[]{AdSizes.SMALLEST_SIZE, AdSizes.MEDIUM_RECTANGLE, AdSizes.LARGE_RECTANGLE});
    }
}
