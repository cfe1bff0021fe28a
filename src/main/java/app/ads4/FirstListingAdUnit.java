/*
 * Search ad unit that picks the first-listing ad unit string resource and passes the map search
 * converter on to SearchAdProvider.
 */
package app.ads4;

import com.oblera.iberica.evrezo.R;

import app.fields.params.MapSearchConverter;

public final class FirstListingAdUnit extends SearchAdProvider {
    public FirstListingAdUnit(final MapSearchConverter mapSearchConverter) {
        super(mapSearchConverter);
    }
    @Override
    public int getAdUnitResId() {
        return R.string.ad_manager_ad_unit_id_listing_first;
    }
}
