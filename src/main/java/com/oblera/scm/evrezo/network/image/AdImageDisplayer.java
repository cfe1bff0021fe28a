/*
 * Shows an ad's picture in a list cell. loadAd picks the best image URL of the ad and sizes the
 * cell from the screen width and column counts. It then hands the URL to Picasso through a Target
 * kept on the view's tag. The Target writes the bitmap or the error drawable into the weakly held
 * ImageView and then reports to the optional AdLoaderCallback, always with fromCache false. The
 * url field remembers the last request, so a repeat call for the same ad does nothing while the
 * view still shows a drawable.
 */
package com.oblera.scm.evrezo.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.MediaData;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

public class AdImageDisplayer extends ImageDisplayer {
    protected static final String TAG = "AdImageDisplayer";
    /**
     * Set on each load that passes the early-return check; a skipped call keeps the previous
     * callback.
     */
    protected AdLoaderCallback adLoaderCallback;

    public AdImageDisplayer(Context context, ImageView imageView) {
        super(context, imageView);
    }

    /**
     * Picks the URL in this order: main image, middle thumbnail, thumbnail, then the first extra
     * media item with a non-null URL, then the placeholder URL constant. The cast requires the
     * model to be an Ad.
     */
    protected String getImageUrl(SubDataModel subDataModel) {
        Ad ad = (Ad) subDataModel;
        String url;
        if (ad.getImage() != null) {
            url = ad.getImage().getUrl();
        } else if (ad.getThumbMiddle() != null) {
            url = ad.getThumbMiddle().getUrl();
        } else if (ad.getThumb() != null) {
            url = ad.getThumb().getUrl();
        } else if (ad.getExtraImages() != null
                && ad.getExtraImages().getMediaList() != null
                && ad.getExtraImages().getMediaList().size() > 0) {
            for (int i = 0; i < ad.getExtraImages().getMediaList().size(); i++) {
                if (ad.getExtraImages().getMediaList().get(i) != null
                        && ((MediaData) ad.getExtraImages().getMediaList().get(i)).getUrl() != null) {
                    url = ((MediaData) ad.getExtraImages().getMediaList().get(i)).getUrl();
                    return url;
                }
            }
            // Extra images exist but none has a usable URL, so the placeholder is used.
            url = "https://images.example/img/image-placeholder.png";
        } else {
            url = "https://images.example/img/image-placeholder.png";
        }
        return url;
    }

    @Override
    protected void setImageUrl(String url) {
        this.url = url;

        // Both outcomes end in runLoadedCallback, so the caller hears about success and failure
        // alike.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (imageViewReference != null && imageViewReference.get() != null) {
                    imageViewReference.get().setImageBitmap(bitmap);
                }
                runLoadedCallback(false, false);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failure is logged, errorDrawable is applied and the callback reports the error.
                Timber.tag(AdImageDisplayer.class.getSimpleName()).d(e);
                if (errorDrawable != null && imageViewReference != null && imageViewReference.get() != null) {
                    imageViewReference.get().setImageDrawable(errorDrawable);
                }
                runLoadedCallback(false, true);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // The tag holds the Target strongly, because Picasso keeps only a weak reference to a
        // Target; without this the result could be lost to garbage collection.
        if (imageViewReference != null && imageViewReference.get() != null) {
            imageViewReference.get().setTag(target);
        }

        // The drawable given to error here is what onBitmapFailed receives as errorDrawable.
        picasso.load(url)
                .error(com.oblera.iberica.evrezo.R.drawable.list_placeholder)
                .into(target);
    }

    public void loadAd(Ad newAd, int columns, int maxColumns) {
        loadAd(newAd, columns, maxColumns, null);
    }

    /**
     * Returns early in two cases: the live view shows a drawable and the new URL equals the last
     * one, or both URLs are null and a drawable is shown. Otherwise it resets the background,
     * recomputes the size and loads.
     */
    public void loadAd(Ad newAd, int columns, int maxColumns, AdLoaderCallback callback) {
        String newImageUrl = null;
        if (newAd != null) {
            newImageUrl = getImageUrl(newAd);
        }
        // When view is collected by GC, reload URL
        if (((!isCollected() && url != null && newImageUrl != null && newImageUrl.equals(url)) || (url == null && newImageUrl == null))
                && getWrappedView().getDrawable() != null) {
            return;
        }

        this.adLoaderCallback = callback;
        // setBackgroundColor applies catColor whenever it is not -1, so the cell turns light grey
        // before the request starts.
        this.catColor = android.graphics.Color.LTGRAY;
        setBackgroundColor();

        this.columns = columns;
        this.maxColumns = maxColumns;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Division happens first: a 1080-pixel screen with maxColumns 2 and columns 1 gives 1080 /
        // 2 * 1 = 540. maxColumns must not be zero.
        width = displayMetrics.widthPixels / this.maxColumns * columns;
        height = GraphicsUtil.dpToPx(context,
                (int) context.getResources().getDimension(R.dimen.ads_list_item_height));

        // With no URL, the cell only gets the grey background and reports success without an
        // error.
        if (TextUtils.isEmpty(newImageUrl)) {
            //Go set category and/or background color
            setPlaceholder();
            runLoadedCallback(false, false);
        } else {
            if (imageViewReference != null && imageViewReference.get() != null) {
                // The placeholder is fitted whole into the view, while any other image is cropped
                // to fill it.
                if (newImageUrl.equals("https://images.example/img/image-placeholder.png")) {
                    imageViewReference.get().setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    imageViewReference.get().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            // Load from network
            setImageUrl(newImageUrl);
        }
    }

    @Override
    protected void runLoadedCallback(boolean fromCache, boolean error) {
        // The callback is optional; the three-argument loadAd passes null.
        if (adLoaderCallback == null) {
            return;
        }

        adLoaderCallback.onAdLoaded(fromCache, error);
    }

    public interface AdLoaderCallback {
        public void onAdLoaded(boolean fromCache, boolean error);
    }
}
