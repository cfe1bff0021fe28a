/*
 * Listing ad unit for the lower detail slot; it only sets its ad unit string resource and keeps
 * the inherited slot sizes.
 */
package app.ads4;

import com.oblera.iberica.evrezo.R;

import app.fields.params.CarSearchConverter;

public final class DetailLowerAdUnit extends ListingAdProvider {
    public DetailLowerAdUnit(final CarSearchConverter carSearchConverter) {
        super(carSearchConverter);
    }

    @Override
    public int getAdUnitResId() {
        return R.string.ad_manager_ad_unit_id_detail_lower;
    }


}
