/*
 * Search ad unit for later listing positions; it picks its own string resource and passes the map
 * search converter to SearchAdProvider.
 */
package app.ads4;

import com.oblera.iberica.evrezo.R;

import app.fields.params.MapSearchConverter;

public final class OtherListingAdUnit extends SearchAdProvider {
    public OtherListingAdUnit(final MapSearchConverter mapSearchConverter) {
        super(mapSearchConverter);
    }
    @Override
    public int getAdUnitResId() {
        return R.string.ad_manager_ad_unit_id_listing_others;
    }
}
