/*
 * Supplies ViewPager pages that each show one image, loading the page's string through an injected
 * Picasso. instantiateItem builds a FrameLayout holding a spinning progress wheel, the image view
 * and an inflated broken-image text, then calls displayImage. displayImage shows the wheel and
 * hides the rest until the Picasso Target callback either reveals the bitmap or calls
 * setFailedImage. With a click listener the page uses a plain ImageView limited to the screen
 * width and two-thirds of it in height; without one it uses a zoomable view. After a failed load,
 * a tap reloads the same position.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.ui.view.ImageViewZoomable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MediaPagerAdapter extends PagerAdapter {
    /**
     * Strings handed to Picasso.load, one per page; getCount treats a null list as empty.
     */
    protected final ArrayList<String> resources;
    protected final Context context;
    private View.OnClickListener clickListener;

    /**
     * Filled by the application component during construction, so it is set once the constructor
     * returns.
     */
    @Inject
    protected Picasso picasso;

    public MediaPagerAdapter(Context ctx, ArrayList<String> media) {
        this(ctx, media, null);
    }

    /**
     * clickListener decides the page style: non-null gives a fixed-size image that passes taps on,
     * null gives a zoomable one. Injection runs here, so the application context of ctx must be
     * the MainApplication or the cast throws ClassCastException.
     */
    public MediaPagerAdapter(Context ctx, ArrayList<String> media, View.OnClickListener clickListener) {
        this.resources = media;
        this.context = ctx;
        this.clickListener = clickListener;

        ((MainApplication) ctx.getApplicationContext()).getApplicationComponent().inject(this);

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // init the main layout
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // init the progress bar
        final ProgressWheel progressBar = new ProgressWheel(context);
        progressBar.setCircleRadius((int) context.getResources().getDimension(R.dimen.scm_progress_bar_medium));
        progressBar.setBarColor(context.getResources().getColor(R.color.scm_highlight_1));
        progressBar.setRimColor(context.getResources().getColor(R.color.scm_highlight_3));
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar.spin();
        frameLayout.addView(progressBar);

        // init the possible broken image text view
        final TextView text = (TextView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.broken_image_text_view, null);

        // init the image holder
        final ImageView imageView;
        if (clickListener != null) {
            imageView = new ImageView(context);
            ((ImageView) imageView).setOnClickListener(v -> {
                // The text is visible only after a failed load, so in that state a tap becomes a
                // retry instead of reaching the listener.
                if (text.getVisibility() == View.VISIBLE) {
                    displayImage(position, (ImageView) imageView, progressBar, text);
                } else {
                    clickListener.onClick(v);
                }
            });
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            int fixedWidth = displaymetrics.widthPixels;
            // Two-thirds of the screen width, e.g. a 1080 px wide screen gives (int)(1080 *
            // 0.6667) = 720 px.
            int fixedHeight = (int) (fixedWidth * 0.6667F);
            // Sets ImageView's private max width and height fields to the screen width and the
            // derived height by reflection.
            setImageViewFieldValue((ImageView) imageView, "mMaxWidth", fixedWidth);
            setImageViewFieldValue((ImageView) imageView, "mMaxHeight", fixedHeight);
        } else {
            imageView = new ImageViewZoomable(context);
            // On the zoomable view only the broken-image text retries the load.
            text.setOnClickListener(v -> displayImage(position, (ImageView) imageView, progressBar, text));
        }

        // add more widgets to the main layout
        imageView.setVisibility(View.INVISIBLE);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(imageView);
        // Added last so the text lies above the image in the FrameLayout.
        frameLayout.addView(text);

        // init the image
        displayImage(position, (ImageView) imageView, progressBar, text);

        container.addView(frameLayout, 0);
        // The FrameLayout is both the page view and its key, which isViewFromObject relies on by
        // comparing the two.
        return frameLayout;
    }

    /**
     * Looks the field up on ImageView itself, not on a subclass; a missing field or failed access
     * is caught and logged, leaving the view unchanged.
     */
    private void setImageViewFieldValue(ImageView imageView, String fieldName, int value) {
        try {
            final Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(imageView, value);
        } catch (Exception e) {
            Timber.e(e, MediaPagerAdapter.class.getName());
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ImageView) {
            ImageView imageView = (ImageView) object;
            if (imageView.getTag() != null && imageView.getTag() instanceof PhotoViewAttacher) {
                ((PhotoViewAttacher) imageView.getTag()).cleanup();
            }
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.resources == null ? 0 : this.resources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to restore and pages are rebuilt by
        // instantiateItem, which starts a new load.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    /**
     * Can be called again on the same views to retry: each call resets the wheel, hides the image
     * and the text, and starts a new load for resources.get(position).
     */
    public void displayImage(final int position, final ImageView imageView, final ProgressWheel progressBar, final TextView textView) {
        if (resources.size() <= 0)  //get out, nothing to display
            return;

        //show the progress bar
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.spin();

        //hide any already displayed image
        imageView.setVisibility(View.INVISIBLE);

        //hide the broken image text view
        textView.setVisibility(View.GONE);

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                // FIT_CENTER replaces the CENTER scale set for click pages, so the loaded bitmap
                // fits the view.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception ex, Drawable drawable) {
                Timber.tag(MediaPagerAdapter.class.getSimpleName()).d(ex);
                setFailedImage(progressBar, imageView, textView);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Picasso keeps only a weak reference to a Target, so the tag holds it strongly until a
        // callback runs; a later call replaces the tag with the new Target.
        imageView.setTag(target);
        picasso.load(resources.get(position))
                .into(target);
    }

    /**
     * Shows the bundled placeholder bitmap with the broken-image text visible, and that visible
     * text is what later turns a tap into a retry.
     */
    protected void setFailedImage(ProgressWheel progressBar, ImageView image, TextView textView) {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.gallery_placeholder));
        image.setVisibility(View.VISIBLE);
    }
}
