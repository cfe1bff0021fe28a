/*
 * Ad unit for the small image gallery, built on ListingAdProvider, naming its string resource and
 * accepting two ad sizes.
 */
package app.ads4;

import com.oblera.iberica.evrezo.R;

import com.google.android.gms.ads.AdSize;

import app.di.AdSizes;

import app.fields.params.CarSearchConverter;

import app.ui.util.ViewUtils2;

import java.util.List;

public final class SmallGalleryAdUnit extends ListingAdProvider {
    public SmallGalleryAdUnit(final CarSearchConverter carSearchConverter) {
        super(carSearchConverter);
    }
    @Override
    public int getAdUnitResId() {
        return R.string.ad_manager_ad_unit_id_image_gallery_small;
    }

    @Override
    public List<AdSize> getSlotKeys() {
        // Stops at the medium rectangle, while the big gallery also adds the large rectangle.
        return ViewUtils2.listOfElements(new AdSize[]{AdSizes.SMALLEST_SIZE, AdSizes.MEDIUM_RECTANGLE});
    }
}
