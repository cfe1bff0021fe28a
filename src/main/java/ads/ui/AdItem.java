/*
 * Holds one pager page, which is either an image attachment or an ad unit provider. The
 * constructor rejects the case where both are null, but it accepts both being set.
 */
package ads.ui;

import androidx.annotation.Nullable;

import app.ads4.ListingAdProvider;
import attachment.ImageAttachment;

public final class AdItem {

    @Nullable
    public final ImageAttachment attachment;
    @Nullable
    public final ListingAdProvider adUnitData;

    public AdItem(@Nullable ImageAttachment attachment, @Nullable ListingAdProvider adUnitData) {
        this.attachment = attachment;
        this.adUnitData = adUnitData;
        if (attachment == null) {
            if (adUnitData == null) {
                throw new IllegalStateException("Both attachment and adUnitDataProvider is NULL!");
            }
        }
    }

}
