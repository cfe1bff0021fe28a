/*
 * Feeds a ViewPager with pages built from a list of image attachments, with at most one ad page
 * inserted among them. The constructor turns the attachments into AdItem entries. instantiateItem
 * builds each page on demand: an ImageView loaded through Picasso for an attachment, or an ad
 * container view for the ad entry. Each page view is also the key object handed back to the pager,
 * so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package ads.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.ads3.Ad;
import app.ads4.ListingAdProvider;
import app.consent.PrivacySettings;
import com.squareup.picasso.Picasso;
import androidx.viewpager.widget.PagerAdapter;
import app.ui.fields.ActionClickListener;
import com.oblera.scm.evrezo.features.admanager.ui.AdManagerAdContainerView;
import attachment.ImageAttachment;
import image.ImageDimension;
import imaging.NetworkAwareImageUrlProvider;

import java.util.ArrayList;

public final class AdListAdapter extends PagerAdapter {

    public final LayoutInflater inflater;
    public final Ad adProvider;
    public final ArrayList<AdItem> items;
    public final View.OnClickListener clickListener;
    public final ImageDimension tracker;
    public final boolean interactive;
    public final Picasso viewBinder;
    public final NetworkAwareImageUrlProvider adSlot;
    public final PrivacySettings analytics;

    public AdListAdapter(Context context, Ad adProvider, ArrayList<ImageAttachment> attachments,
                         ImageDimension tracker, ActionClickListener clickListener, boolean interactive,
                         @Nullable ListingAdProvider adUnitDataProvider, Picasso viewBinder,
                         NetworkAwareImageUrlProvider adSlot, PrivacySettings analytics) {
        inflater = LayoutInflater.from(context);
        this.adProvider = adProvider;
        items = new ArrayList<>();
        // The ad entry goes in just before the second attachment, so it becomes the second page:
        // attachments [A, B, C] with a provider give [A, ad, B, C]. With fewer than two
        // attachments the loop never reaches i == 1, so no ad page is added.
        for (int i = 0; i < attachments.size(); i++) {
            if (i == 1 && adUnitDataProvider != null) {
                items.add(new AdItem(null, adUnitDataProvider));
            }
            items.add(new AdItem(attachments.get(i), null));
        }
        this.clickListener = clickListener;
        this.tracker = tracker;
        this.interactive = interactive;
        this.viewBinder = viewBinder;
        this.adSlot = adSlot;
        this.analytics = analytics;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * An image page loads the attachment at the adapter's dimension
     * (the id's URL first) and passes taps to the click listener; an ad page shows the ad unit's
     * banner for the ad, personalised only with the consent the ad page's banners ask for.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdItem item = items.get(position);
        View page;
        if (item.attachment != null) {
            ImageView image = new ImageView(container.getContext());
            // Interactive pagers show the whole image inside the page; the others fill the page
            // and crop the overflow.
            image.setScaleType(interactive ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
            viewBinder.load(item.attachment.buildUrl(adSlot, tracker, true)).into(image);
            if (clickListener != null) {
                image.setOnClickListener(clickListener);
            }
            page = image;
        } else {
            Context context = container.getContext();
            // The item's adUnitData is non-null here, because AdItem rejects entries whose two
            // fields are both null.
            AdManagerAdContainerView banner = new AdManagerAdContainerView(context, null);
            banner.loadAd(context, item.adUnitData.getAdUnitId(context), item.adUnitData.getSlotKeys());
            // The consent flag passed to buildBundle is true only when adProvider is non-null and
            // the named purpose has consent. A null adProvider forces it to false.
            banner.getAdView().loadAd(item.adUnitData.buildBundle(context, adProvider, adProvider != null && analytics.hasPurposeConsent("szemelyre-L6QL7AN8")));
            page = banner;
        }
        // PagerAdapter requires instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
