/*
 * Shows a swipeable full-screen gallery of image URLs, with an optional ad strip underneath. The
 * static newIntent overloads pack the URLs and options into a nested Bundle, and onCreate reads
 * that Bundle back. onCreate wires a ColourMediaPagerAdapter into a CustomViewPager and keeps a
 * fading "n/total" counter in step with page changes. It also writes the current position back
 * into the launching Intent, so the caller receives that Intent as RESULT_OK data, and the remove
 * button adds a REMOVE_IMAGE flag to the same Intent. onDestroy measures the time since onCreate
 * and posts one of two tracking events based on it.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.ui.adapter.ColourMediaPagerAdapter;
import com.oblera.scm.evrezo.ui.view.CirclePageIndicator;
import com.oblera.scm.evrezo.ui.view.CustomViewPager;
import com.oblera.scm.evrezo.utils.AdverticumUtil;
import com.oblera.scm.evrezo.utils.AnimationUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class FullScreenGalleryActivity extends Activity {

    private static final String TAG = FullScreenGalleryActivity.class.getName();
    /**
     * Wall-clock milliseconds taken in onCreate; onDestroy subtracts this value to find how long
     * the gallery stayed open.
     */
    public long onCreateTime;
    Typeface typefaceRoboto;
    /**
     * These keys are read from the top level of the launching Intent's extras, not from the nested
     * EXTRAS_ARGUMENTS bundle, to choose which ad form onCreate shows.
     */
    protected final String ADVERTICUM_IMAGE_URL = "adverticum_image_url";
    protected final String ADVERTICUM_URL = "adverticum_url";
    protected final String ADVERTICUM_TEXT = "adverticum_text";
    protected final String ADVERTICUM_SRC = "adverticum_src";
    protected final String ADVERTICUM_HEIGHT = "adverticum_height";
    /**
     * Views of the included ad layout; onCreate looks them up, and adverticumCall also hands them
     * to AdverticumUtil.fetchAdverticum.
     */
    protected FrameLayout adverticumLayout;
    protected ImageView adverticumImageView;
    protected Button adverticumButton;
    protected WebView adverticumWebView;
    /**
     * The URL list doubles as the identifier list, so the identifier sent back on remove or page
     * change is the URL itself, and the background is black.
     */
    public static Intent newIntent(Context context, ArrayList<String> urls, int RequestedIndex, boolean showRemoveButton) {
        return newIntent(context, urls, RequestedIndex, showRemoveButton, urls, Color.BLACK);
    }

    /**
     * Identifiers are read with the pager position, so entry k of imageIdentifiers stands for
     * entry k of urls.
     */
    public static Intent newIntent(Context context, ArrayList<String> urls, int RequestedIndex, boolean showRemoveButton, ArrayList<String> imageIdentifiers) {
        return newIntent(context, urls, RequestedIndex, showRemoveButton, imageIdentifiers, Color.BLACK);
    }

    /**
     * Every argument goes into one Bundle under EXTRAS_ARGUMENTS; onCreate and its listeners read
     * this same nested bundle later and add entries to it.
     */
    public static Intent newIntent(Context context, ArrayList<String> urls, int RequestedIndex, boolean showRemoveButton, ArrayList<String> imageIdentifiers, int backgroundColor) {
        Intent intent = new Intent(context, FullScreenGalleryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("URLS", urls);
        bundle.putStringArrayList("IDS", imageIdentifiers);
        bundle.putInt("INDEX", RequestedIndex);
        bundle.putBoolean("EXTRA_BUTTONS", showRemoveButton);
        bundle.putInt("BACKGROUND_COLOR", backgroundColor);

        intent.putExtra("EXTRAS_ARGUMENTS", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_gallery);

        onCreateTime = Calendar.getInstance().getTimeInMillis();
		
		typefaceRoboto = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Regular.ttf");

        // Arguments come from the saved state when it contains EXTRAS_ARGUMENTS, and otherwise
        // from the launching Intent; the reads below expect one of the two to supply them.
        Bundle ARGUMENTS = null;
        if (savedInstanceState != null && savedInstanceState.containsKey("EXTRAS_ARGUMENTS")) {
            ARGUMENTS = savedInstanceState.getBundle("EXTRAS_ARGUMENTS");
        } else if (getIntent().getExtras() != null) {
            ARGUMENTS = getIntent().getExtras().getBundle("EXTRAS_ARGUMENTS");
        }
        ArrayList<String> urls = ARGUMENTS.getStringArrayList("URLS");
        final ArrayList<String> ids = ARGUMENTS.getStringArrayList("IDS");
        // INDEX defaults to 0 and is used as given by the pager and the counter; only the result
        // URL below falls back when it is past the end.
        final int RequestedIndex = ARGUMENTS.getInt("INDEX", 0);
        boolean extraButtons = ARGUMENTS.getBoolean("EXTRA_BUTTONS", false);
        final PagerAdapter pagerAdapter = new ColourMediaPagerAdapter(this, urls, ARGUMENTS.getInt("BACKGROUND_COLOR", Color.BLACK));
        final CustomViewPager pager = (CustomViewPager) findViewById(R.id.gallery_pager);
        final CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator_2);

        // Keeps one page on each side of the current one alive, so the neighbouring images are
        // ready before a swipe.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(RequestedIndex);

        final TextView counter = (TextView) findViewById(R.id.detail_counter);
        // The counter is one-based: for example, RequestedIndex 2 with 5 pages gives (2+1) + "/" +
        // 5, which reads "3/5".
        counter.setText(RequestedIndex+1 + "/" + pagerAdapter.getCount());
        counter.setTypeface(typefaceRoboto);

        // Hides the counter one second after opening; the scroll listener fades it back in when
        // the user starts paging.
        counter.postDelayed(new Runnable() {

            @Override
            public void run() {
                AnimationUtil.setFadeOutAnimation(FullScreenGalleryActivity.this, counter);
                counter.setVisibility(View.GONE);
            }

        }, 1000);

        // With zero or one image there is nothing to page through, so the dot indicator is hidden.
        if (urls.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        }
        Intent intent = getIntent();

        // Falls back to the first URL when the requested index is past the end; for example, index
        // 5 with 3 URLs returns urls.get(0). An empty list adds no URL extra at all.
        int index = RequestedIndex >= urls.size() ? 0 : RequestedIndex;
        if (urls.size() > 0) {
            intent.putExtra("URL", urls.get(index));
        }
        // The launching Intent itself is the result data, so a caller whose user closes the
        // gallery without swiping still gets RESULT_OK with the URL extra.
        setResult(Activity.RESULT_OK, intent);

        mIndicator.setViewPager(pager);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Scroll callbacks arrive many times per swipe; the visibility check means only
                // the first one fades the counter back in.
                if (counter.getVisibility() != View.VISIBLE) {
                    AnimationUtil.setFadeInAnimation(FullScreenGalleryActivity.this, counter);
                    counter.setVisibility(View.VISIBLE);
                    // With a single page no page is ever selected, so nothing else would hide the
                    // counter; this branch schedules its own one-second hide.
                    if (pagerAdapter.getCount() == 1) {
                        counter.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                AnimationUtil.setFadeOutAnimation(FullScreenGalleryActivity.this, counter);
                                counter.setVisibility(View.GONE);
                            }

                        }, 1000);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Updates the one-based counter (position 0 of 4 reads "1/4") and hides it again
                // one second later.
                counter.setText((i + 1) + "/" + pagerAdapter.getCount());
                counter.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        AnimationUtil.setFadeOutAnimation(FullScreenGalleryActivity.this, counter);
                        counter.setVisibility(View.GONE);
                    }
                }, 1000);

                // Stores the new position and identifier in the nested EXTRAS_ARGUMENTS bundle of
                // the same Intent and sets it as the result again, so the caller sees the last
                // page viewed. The top-level URL extra set in onCreate keeps its first value.
                Intent intent = FullScreenGalleryActivity.this.getIntent();
                Bundle arguments = intent.getBundleExtra("EXTRAS_ARGUMENTS");
                arguments.putInt("INDEX", i);
                // ids is indexed by the pager position, so it must have at least as many entries
                // as urls.
                arguments.putString("URL", ids.get(pager.getCurrentItem()));
                FullScreenGalleryActivity.this.setResult(Activity.RESULT_OK, intent);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The remove and close buttons appear only when newIntent was called with showRemoveButton
        // set to true.
        if (extraButtons) {

            findViewById(R.id.browse_buttons).setVisibility(View.VISIBLE);
            Button mButton = (Button) findViewById(R.id.remove_button);
            mButton.setTypeface(typefaceRoboto);
            mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = getIntent();
                            Bundle args = intent.getBundleExtra("EXTRAS_ARGUMENTS");
                            // Flags the current identifier for removal in the result Intent before
                            // finishing; through REMOVE_IMAGE the caller can tell a removal apart
                            // from a plain page change.
                            args.putBoolean("REMOVE_IMAGE", true);
                            args.putString("URL", ids.get(pager.getCurrentItem()));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            return;
                        }
                    }
            );

            Button button = (Button) findViewById(R.id.close_dialog);
            button.setTypeface(typefaceRoboto);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // The three ad views are children of the included layout; the branches below make the
        // layout and one of its children visible.
        adverticumLayout=(FrameLayout)findViewById(R.id.include_adverticum);
        adverticumImageView = (ImageView)findViewById(R.id.include_adverticum).findViewById(R.id.adverticum_image);
        adverticumButton = (Button)findViewById(R.id.include_adverticum).findViewById(R.id.adverticum_text);
        adverticumWebView = (WebView)findViewById(R.id.include_adverticum).findViewById(R.id.adverticum_webview);

        adverticumButton.setTypeface(typefaceRoboto);

        // A direct ad is shown only in portrait and only when the launching extras carry a
        // non-null ad URL. The form is chosen in the order image, then text, then HTML, so an
        // image key wins even when text or source keys are also present. Otherwise, ad details
        // stored under adDetails trigger a fetch instead.
        if(getIntent().getExtras().containsKey(ADVERTICUM_URL) && getIntent().getExtras().getString(ADVERTICUM_URL) != null && isOrientationPortrait()){
            if(getIntent().getExtras().containsKey(ADVERTICUM_IMAGE_URL)){
                ImageLoader imageLoader = ImageLoader.getInstance();
                // The ad area becomes visible only after the image finishes loading; start,
                // failure and cancellation leave the layout as it was.
                imageLoader.displayImage(getIntent().getExtras().getString(ADVERTICUM_IMAGE_URL), adverticumImageView, new ImageLoadingListener(){
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                        adverticumLayout.setVisibility(View.VISIBLE);
                        adverticumImageView.setVisibility(View.VISIBLE);
                        if(getIntent().getExtras().containsKey(ADVERTICUM_URL) && getIntent().getExtras().getString(ADVERTICUM_URL) != null){
                            adverticumImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent i = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(FullScreenGalleryActivity.this.getIntent().getExtras().getString(ADVERTICUM_URL)));
                                    startActivity(i);
                                }
                            });
                        }

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }else if(getIntent().getExtras().containsKey(ADVERTICUM_TEXT)){
                // Text form: the ad becomes a button labelled with ADVERTICUM_TEXT that opens the
                // ad URL in a viewer activity.
                adverticumLayout.setVisibility(View.VISIBLE);
                adverticumButton.setVisibility(View.VISIBLE);
                adverticumButton.setTypeface(typefaceRoboto);
                adverticumButton.setText(getIntent().getExtras().getString(ADVERTICUM_TEXT));
                adverticumButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(FullScreenGalleryActivity.this.getIntent().getExtras().getString(ADVERTICUM_URL)));
                        startActivity(i);
                    }
                });
            }else if(getIntent().getExtras().containsKey(ADVERTICUM_SRC) && getIntent().getExtras().containsKey(ADVERTICUM_HEIGHT)){
                adverticumLayout.setVisibility(View.VISIBLE);
                adverticumWebView.setVisibility(View.VISIBLE);
                // JavaScript is turned on for the supplied HTML. The height comes from
                // ADVERTICUM_HEIGHT through getIntExtra, with 200 as the default, and the width
                // fills the parent.
                adverticumWebView.getSettings().setJavaScriptEnabled(true);
                adverticumWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,getIntent().getIntExtra(ADVERTICUM_HEIGHT,200)));
                // Loads the HTML string directly with no base URL or history URL, so the markup is
                // rendered from memory.
                adverticumWebView.loadDataWithBaseURL(null, getIntent().getExtras().getString(ADVERTICUM_SRC), "text/html", "UTF-8", null);
                adverticumWebView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Opens the ad URL when the finger lifts; returning false in every case
                        // leaves the touch to the WebView's own handling.
                        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            Intent i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(FullScreenGalleryActivity.this.getIntent().getExtras().getString(ADVERTICUM_URL)));
                            startActivity(i);
                            return false;
                        }
                        else
                            return false;
                    }
                });
            }
        }else if(getIntent().getExtras().containsKey("adDetails")){
            // A fetch needs a category code, because adverticumCall passes it on to
            // AdverticumUtil.fetchAdverticum.
            ViewApiResponseModel viewApiResponseModel = (ViewApiResponseModel)getIntent().getExtras().get("adDetails");
            if(viewApiResponseModel!=null && viewApiResponseModel.getCategoryCode()!=null){
                adverticumCall(viewApiResponseModel);

            }
        }
    }

    @Override
    protected void onDestroy() {

        // Tracking applies only when the gallery was launched with an AD_LIST extra set to true.
        if (getIntent().hasExtra("AD_LIST") && getIntent().getExtras().getBoolean("AD_LIST")) {

            long duration = Calendar.getInstance().getTimeInMillis() - onCreateTime;

            // Under two seconds counts as closing at once. For example, a gallery closed 1500 ms
            // after opening posts PAGE_LIST_GALLERY_IMMEDIATELY, while 2000 ms or more posts
            // PAGE_LIST_GALLERY_LATER.
            if (duration < 2000) {
                M.getMessageBus().post(
                    new EventBuilder()
                        .eventType(EventType.PAGE_LIST_GALLERY_IMMEDIATELY)
                        .level2Site(getApplicationContext(), TealiumHelper.TAG_OTHER)
                        .build()
                );
            } else {
                M.getMessageBus().post(
                    new EventBuilder()
                        .eventType(EventType.PAGE_LIST_GALLERY_LATER)
                        .level2Site(getApplicationContext(), TealiumHelper.TAG_OTHER)
                        .build()
                );
            }
        }

		super.onDestroy();
    }

    /**
     * Fetches a "gallery" ad only in portrait, handing over this activity's ad views and the
     * launching Intent; in landscape it does nothing.
     */
    public void adverticumCall(ViewApiResponseModel viewApiResponseModel){
        if(isOrientationPortrait()){
            AdverticumUtil.fetchAdverticum(this, "gallery", FullScreenGalleryActivity.TAG, true, getIntent(), viewApiResponseModel, viewApiResponseModel.getCategoryCode(),
                    adverticumLayout, adverticumImageView, adverticumButton, adverticumWebView,null, null);
        }
    }

    /**
     * Orientation test shared by the direct-ad branch in onCreate and by adverticumCall.
     */
    private boolean isOrientationPortrait(){
        return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }
}
