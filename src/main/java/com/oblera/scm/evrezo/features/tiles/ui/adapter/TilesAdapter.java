/*
 * Binds a list of tile models into card views for a RecyclerView, loading each non-default tile's
 * image through an injected Picasso and falling back to a bundled title and drawable when loading
 * fails. Each card gets a click listener that, when the tile is clickable, posts a page-opening
 * analytics event on the message bus. It then routes to the host through a TilesAdapterInterface
 * callback: ad insertion, a category and query search, or the filter screen.
 */
package com.oblera.scm.evrezo.features.tiles.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.analytics.TealiumHelper;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.features.tiles.data.models.PermanentTileType;
import com.oblera.scm.evrezo.features.tiles.ui.models.TileViewModel;
import com.oblera.scm.evrezo.tracking.EventType;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings("PMD.BooleanGetMethodName")
public class TilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * A null list reports zero items.
     */
    private List<TileViewModel> list;
    /**
     * Loaded once in the constructor and applied in bold to every bound title.
     */
    private final Typeface roboto;

    @Inject
    protected Picasso picasso;

    /**
     * Optional host callback set through setAdapterCallback; while it is null, clickable tiles
     * still post the analytics event but trigger no navigation.
     */
    private TilesAdapterInterface viewInterface;

    public TilesAdapter(Context context, List<TileViewModel> list) {
        this.context = context;
        this.list = list;
        roboto = ResourcesCompat.getFont(context, R.font.roboto);
        // The application context must be a MainApplication or this cast throws
        // ClassCastException; the injection below fills picasso before any bind can use it.
        MainApplication mainApplication = (MainApplication) context.getApplicationContext();
        mainApplication.getApplicationComponent()
                .inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.opening_screen_item_view, parent, false);

        return new TileViewHolder(view);
    }


    @Override
    @SuppressWarnings("checkstyle:executablestatementcount")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Ignores null holders and out-of-range positions instead of throwing.
        if (holder != null && position > -1 && position < list.size()) {
            final TileViewHolder tileViewHolder = (TileViewHolder) holder;
            final CardView parent = tileViewHolder.getParent();
            final TextView title = tileViewHolder.getTitle();
            final ImageView image = tileViewHolder.getImage();

            final TileViewModel item = list.get(position);
            title.setTypeface(roboto, Typeface.BOLD);
            // Clears the title so a recycled view doesn't show the previous tile's text while the
            // image loads.
            title.setText("");
            // Default tiles show the bundled fallback at once and need no image load.
            if (item.isDefault()) {
                title.setText(item.getFallbackModel().getTitle());
                image.setImageResource(item.getFallbackModel().getDrawableResource());
                item.setClickable(true);
            } else {
                // The callbacks update both the views and the model; after a successful load the
                // tile stays non-default, so a click uses the current item's query and category.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        image.setImageBitmap(bitmap);
                        title.setText(item.getCurrentItem().getTitle());
                        item.setDefault(false);
                        item.setClickable(true);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable drawable) {
                        Timber.tag(TilesAdapter.class.getSimpleName()).d(e);
                        // On failure the tile shows the fallback title and drawable and becomes a
                        // clickable default tile, so clicks use the fallback's search.
                        title.setText(item.getFallbackModel().getTitle());
                        image.setImageBitmap(
                                BitmapFactory.decodeResource(context.getResources(),
                                        item.getFallbackModel().getDrawableResource()));
                        item.setDefault(true);
                        item.setClickable(true);
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                        // Nothing to implement
                    }
                };
                // Keeps a strong reference to the target while Picasso loads the image
                image.setTag(target);
                picasso.load(item.getCurrentItem().getImageUrl()).into(target);
            }
            // The listener reads the item's flags when clicked, not when bound, so it sees
            // whatever state the last Picasso callback set; before either callback runs,
            // clickability is whatever the model already held.
            parent.setOnClickListener(getOnItemClickListener(item, position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setAdapterCallback(TilesAdapterInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    @SuppressWarnings({"checkstyle:magicnumber", "checkstyle:illegalcatch"})
    public View.OnClickListener getOnItemClickListener(final TileViewModel item,
                                                       final int itemPosition) {
        // Example: a default tile whose fallback has query "shoes" and category "12" calls
        // loadTile(12, "shoes"); an empty query calls showFilter instead, and an AD_INSERTION tile
        // calls showAdInsertion whatever its query.
        return v -> {
            if (item.isClickable()) {
                // Stays -1 when the chosen model's category id is null or empty.
                int categoryId = -1;
                String currentQuery;
                String itemName;
                if (item.isDefault()) {
                    currentQuery = item.getFallbackModel().getSearchQuery();
                    if (!TextUtils.isEmpty(item.getFallbackModel().getCategoryId())) {
                        categoryId = Integer.valueOf(item.getFallbackModel().getCategoryId());
                    }
                    itemName = item.getFallbackModel().getTitle();
                } else {
                    currentQuery = item.getCurrentItem().getSearchQuery();
                    if (!TextUtils.isEmpty(item.getCurrentItem().getCategoryId())) {
                        categoryId = Integer.valueOf(item.getCurrentItem().getCategoryId());
                    }
                    itemName = item.getCurrentItem().getTitle();
                }
                // The analytics event is posted before the navigation callback and whether or not
                // a callback is set.
                HashMap<String, Object> otherParams = new HashMap<>();
                otherParams.put("event_name", TealiumHelper.INSTANCE.generateTealiumString(itemPosition, itemName));
                String level2Site = "fake_page";
                M.getMessageBus()
                        .post(new EventBuilder().eventType(EventType.PAGE_OPENING)
                                .otherParams(otherParams)
                                .level2Site(level2Site)
                                .build());
                if (viewInterface != null) {
                    if (item.getPermanentTileType() == PermanentTileType.AD_INSERTION) {
                        viewInterface.showAdInsertion();
                    } else {
                        if (!TextUtils.isEmpty(currentQuery)) {
                            viewInterface.loadTile(categoryId, currentQuery);
                        } else {
                            viewInterface.showFilter();
                        }
                    }
                }
            } else {
                // Non-clickable tiles post no event and only open the filter.
                if (viewInterface != null) {
                   viewInterface.showFilter();
                }
            }
        };
    }
}
