package ads.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import app.ads3.Ad;
import app.ads4.ListingAdProvider;
import app.consent.PrivacySettings;
import com.squareup.picasso.Picasso;
import app.layout.BaseListAdapter;
import app.ui.fields.ActionClickListener;
import attachment.ImageAttachment;
import image.ImageDimension;
import imaging.NetworkAwareImageUrlProvider;

import java.util.ArrayList;

public final class AdListAdapter extends BaseListAdapter {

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
        for (int i = 0; i < attachments.size(); i++) {
            // With a provider, the ad entry goes in before the second attachment, at index 1.
            // Example: attachments A, B, C give A, ad, B, C. With fewer than two attachments no ad
            // entry is added.
            if (i == 1 && adUnitDataProvider != null) {
                items.add(new AdItem(null, adUnitDataProvider));
            }
            // Each attachment is wrapped on its own, with no ad data.
            items.add(new AdItem(attachments.get(i), null));
        }
        this.clickListener = clickListener;
        this.tracker = tracker;
        this.interactive = interactive;
        this.viewBinder = viewBinder;
        this.adSlot = adSlot;
        this.analytics = analytics;
    }

}
