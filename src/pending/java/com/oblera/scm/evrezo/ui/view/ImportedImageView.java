/*
 * A frame that shows one image slot for a form: an empty placeholder with an add label, a loaded
 * image, or a loading state, plus a separate upload progress indicator. init inflates one of two
 * layouts depending on whether the given activity class is InsertAdActivity or EditAdActivity,
 * finds the child views and starts in state 0. setState switches child visibility for states 0 to
 * 3. setImage(Bitmap) picks state 1 for a bitmap and 2 for null, and setImage(String) loads a URI
 * through the shared ImageLoader and passes the result back to setImage(Bitmap). The indicator's
 * own state and progress are set through setProgressState, apart from mState.
 */
package com.oblera.scm.evrezo.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.model.submodels.MediaData;
import com.oblera.scm.evrezo.ui.activity.EditAdActivity;
import com.oblera.scm.evrezo.ui.activity.InsertAdActivity;

public class ImportedImageView extends FrameLayout {

    private FrameLayout mContainer;
    private RoundedImageView mImageView;
    private ImageView mPlaceholderView;
    private ProgressWheel mProgressBar;
    private ProgressImageView mProgressView;
    private Animation mShow;
    private Animation mHide;
    private Bitmap mImage;
    private int mState;
    private TextView mAddLabel;

    public ImportedImageView(Context context, Class<? extends Activity> cls) {
        super(context);
        // cls picks the layout, and equals is called on it, so it has to be non-null.
        init(context, cls);
    }

    public ImportedImageView(Context context, AttributeSet attrs, Class<? extends Activity> cls) {
        super(context, attrs);
        init(context,cls);
    }

    public ImportedImageView(Context context, AttributeSet attrs, int defStyle, Class<? extends Activity> cls) {
        super(context, attrs, defStyle);
        init(context,cls);
    }

    private void init(Context context, Class<? extends Activity> cls) {
        // Inflate layout
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(cls.equals(InsertAdActivity.class) || cls.equals(EditAdActivity.class)){
            // Inflating with this as root attaches the layout and returns the root, so mContainer
            // is this view itself. Both layouts are read with the same ids and casts below, so
            // each has to contain all of them.
            mContainer = (FrameLayout)inflater.inflate(R.layout.insert_ad_image_item, this);
        } else {
            mContainer = (FrameLayout)inflater.inflate(R.layout.insert_attachment_item, this);
        }

        // Assign variables of interest
        mPlaceholderView = (ImageView)mContainer.findViewById(R.id.insert_ad_image_placeholder);
        mImageView = (RoundedImageView)mContainer.findViewById(R.id.insert_ad_image);
        mProgressView = (ProgressImageView)mContainer.findViewById(R.id.image_upload_indicator);
        mProgressBar = (ProgressWheel) mContainer.findViewById(R.id.image_header_progress);
        mAddLabel = (TextView)mContainer.findViewById(R.id.image_upload_placeholder_label);

        Typeface typefaceRobotoSlab = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoSlab-Regular.ttf");
        mAddLabel.setTypeface(typefaceRobotoSlab);

        // mImage stays null until setImage(Bitmap) runs, so getImage returns null for an empty
        // slot.
        mImage = null;
        mHide = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
        mShow = AnimationUtils.loadAnimation(context, R.anim.abc_fade_out);

        // At the end of mHide the image is made invisible; at the end of mShow the placeholder and
        // label are.
        mHide.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                mImageView.setVisibility(View.INVISIBLE);
            }
        });

        mShow.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                mPlaceholderView.setVisibility(View.INVISIBLE);
                mAddLabel.setVisibility(View.INVISIBLE);
            }
        });

        // The initial state shows the placeholder and label with the image hidden.
        setState(0);
    }

    public int getProgressState() {
        return mProgressView.getState();
    }

    /**
     * The progress value is applied only for indicator states 1, 2 and 4; other states ignore the
     * progress argument. The state itself is set in every case.
     */
    public void setProgressState(int progressState,float progress) {
        switch(progressState) {
        case 1:
        case 2:
        case 4:
            // Both progress update and state must be properly set
            mProgressView.setProgress(progress);
            break;
        }

        mProgressView.setState(progressState);
    }

    public void setState(int state) {
        // animated is a local fixed at false, so each case below takes its direct-visibility
        // branch.
        boolean animated = false;
        mState = state;
        switch (state) {
        // States 1 and 2 give the same result: only the image is visible, with placeholder, label
        // and progress wheel hidden.
        case 1:
            if(animated) {
                mShow.cancel();
                mShow.reset();
            }

            if(animated) {
                mImageView.startAnimation(mShow);
            } else {
                mPlaceholderView.setVisibility(View.INVISIBLE);
                mAddLabel.setVisibility(View.INVISIBLE);
                mImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
            }
            break;

        case 2:
            if(animated) {
                mShow.cancel();
                mShow.reset();
            }

            if(animated) {
                mImageView.startAnimation(mShow);
            } else {
                mPlaceholderView.setVisibility(View.INVISIBLE);
                mAddLabel.setVisibility(View.INVISIBLE);
                mImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
            }
            break;

        // State 3 shows placeholder, image and progress wheel together, with only the label
        // hidden.
        case 3:
            if(animated) {
                mShow.cancel();
                mShow.reset();
            }

            if(animated) {
                mImageView.startAnimation(mShow);
            } else {
                mPlaceholderView.setVisibility(View.VISIBLE);
                mAddLabel.setVisibility(View.INVISIBLE);
                mImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
            }
            break;

        // State 0 leaves the progress wheel as it was. Values outside 0 to 3 only update mState
        // and change no views.
        case 0:
            mPlaceholderView.setVisibility(View.VISIBLE);
            mAddLabel.setVisibility(View.VISIBLE);

            if(animated) {
                mHide.cancel();
                mHide.reset();
                mImageView.startAnimation(mHide);
            } else {
                mImageView.setVisibility(View.INVISIBLE);
            }
            break;

        default:
            break;
        }
    }

    public int getState() {
        return mState;
    }

    public void setImage(MediaData media) {
    }

    /**
     * The bitmap is kept for getImage and shown centre-cropped. Passing null records state 2,
     * which looks the same as state 1.
     */
    public void setImage(Bitmap image) {
        mImage = image;
        mImageView.setImageBitmap(image);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setState(image == null ? 2 : 1);
    }

    public void setImage(String previous) {
        // The options decode as RGB_565 with in-sample downscaling, respect EXIF, cache on disc
        // and in memory, and fade the image in over 200 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .displayer(new FadeInBitmapDisplayer(200))
        .considerExifParams(true).cacheOnDisc(true).cacheInMemory(true)
        .build();
        // The wheel stays visible until one of the loader callbacks hides it.
        mProgressBar.setVisibility(View.VISIBLE);

        M.getTrafficManager().getImageLoader().displayImage(previous, mImageView, options, new ImageLoadingListener() {
            public void onLoadingStarted(String imageUri, View view) {
            }
            // After GONE, setImage(null) moves to state 2, which sets the wheel to INVISIBLE
            // instead.
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if(mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                setImage((Bitmap)null);
            }

            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                setImage(loadedImage);
            }

            // A cancelled load only hides the wheel; state and mImage stay as they were.
            public void onLoadingCancelled(String imageUri, View view) {
                if(mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    public RoundedImageView getView() {
        return mImageView;
    }

    public Bitmap getImage() {
        return mImage;
    }

    /**
     * The wheel is returned as a plain View, so callers can change its visibility without
     * depending on ProgressWheel.
     */
    public View getProgressBar() {
        return (View)mProgressBar;
    }
}
