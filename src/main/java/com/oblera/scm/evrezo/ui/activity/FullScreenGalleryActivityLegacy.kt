/*
 * Shows a list of image URLs full screen in a swipeable pager and reads its settings from a bundle
 * stored under "EXTRAS_ARGUMENTS", which newIntent builds. A page counter in the form "n/total"
 * fades out a second after each change and fades back in when scrolling starts. Each page change
 * writes the selected index and image id into the launching intent's bundle and hands that intent
 * to setResult, so the caller can tell which image was last shown or removed. Swipe-direction and
 * view analytics go out on background threads. On destroy, an ad-list launch also reports whether
 * the gallery was closed within two seconds.
 */
package com.oblera.scm.evrezo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.oblera.hungary.analytics.PulseAdGalleryView
import com.oblera.hungary.analytics.PulseAdGallerySwipeLeft
import com.oblera.hungary.analytics.PulseAdGallerySwipeRight
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder
import com.oblera.scm.evrezo.tracking.EventType
import com.oblera.scm.evrezo.ui.adapter.ColourMediaPagerAdapter
import com.oblera.scm.evrezo.ui.view.CirclePageIndicator
import com.oblera.scm.evrezo.ui.view.CustomViewPager
import com.oblera.scm.evrezo.utils.AnimationUtil

import java.util.Calendar

class FullScreenGalleryActivityLegacy : Activity() {
    /**
     * Wall-clock time of onCreate in milliseconds; onDestroy compares against it to choose between
     * the immediate and later gallery events.
     */
    private var onCreateTime: Long = 0

    private var listId: Long = 0

    private var sendViewAndSwipeStatistics = false

    /**
     * Last selected page, which gives the swipe direction: moving from 2 to 3 is tagged right, and
     * moving from 3 to 1 is tagged left.
     */
    private var swipeCurrentIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.oblera.iberica.evrezo.R.layout.activity_fullscreen_gallery_legacy)

        val calendar = Calendar.getInstance()
        onCreateTime = calendar.timeInMillis

        // A saved bundle that holds the arguments key wins over the launching intent; with
        // neither, all values below fall back to empty lists, 0, false or null.
        val arguments: Bundle? = if (savedInstanceState != null && savedInstanceState.containsKey("EXTRAS_ARGUMENTS")) {
            savedInstanceState.getBundle("EXTRAS_ARGUMENTS")
        } else {
            intent.extras?.getBundle("EXTRAS_ARGUMENTS")
        }
        val imageUrls = arguments?.getStringArrayList("IMAGE_URLS") ?: ArrayList()
        val imageIds = arguments?.getStringArrayList("IMAGE_IDS") ?: ArrayList()
        var index = arguments?.getInt("INDEX", 0) ?: 0
        val extraButtons = arguments?.getBoolean("EXTRA_BUTTONS", false) ?: false
        val category = arguments?.getString("GALLERY_CATEGORY", "")
        listId = arguments?.getLong("LIST_ID", 0) ?: 0
        sendViewAndSwipeStatistics = arguments?.getBoolean("SEND_VIEW_AND_SWIPE_STATISTICS", false) ?: false

        val adapter = ColourMediaPagerAdapter(this, imageUrls, arguments?.getInt("BACKGROUND_COLOR", Color.BLACK) ?: Color.BLACK)
        findViewById<CustomViewPager>(R.id.gallery_pager).offscreenPageLimit = 1
        findViewById<CustomViewPager>(R.id.gallery_pager).adapter = adapter

        // The pager position and counter use the raw INDEX before the range check below, while the
        // result URL uses the checked index.
        findViewById<CustomViewPager>(R.id.gallery_pager).currentItem = index

        val title: TextView = findViewById(R.id.gallery_detail_counter)
        // For example, index 0 with four images gives "1/4".
        title.text = (index + 1).toString() + "/" + adapter.getCount()

        fadeOutAnimation(findViewById(R.id.gallery_detail_counter))

        // With fewer than two images there is nothing to page between, so the dot indicator is
        // hidden.
        if (imageUrls.size < 2) {
            findViewById<CirclePageIndicator>(R.id.gallery_indicator).visibility = View.GONE
        }

        // With 3 URLs and INDEX 5, index drops to 0, so the lookup below stays in range; with no
        // URLs nothing is put at all.
        if (index >= (imageUrls.size)) {
            index = 0
        }

        if (imageUrls.size > 0) {
            intent.putExtra("IMAGE_URL", imageUrls[index])
        }

        swipeCurrentIndex = index
        // Setting the result here means leaving without any page change still returns RESULT_OK
        // together with the starting image URL.
        setResult(Activity.RESULT_OK, intent)

        findViewById<CirclePageIndicator>(R.id.gallery_indicator).setViewPager(findViewById<CustomViewPager>(R.id.gallery_pager))
        // The page callbacks are registered through the indicator, not directly on the pager.
        findViewById<CirclePageIndicator>(R.id.gallery_indicator).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.gallery_detail_counter).text = (position + 1).toString() + "/" + adapter.getCount()
                fadeOutAnimation(findViewById(R.id.gallery_detail_counter))
                val dataIntent = intent
                val arguments = intent.getBundleExtra("EXTRAS_ARGUMENTS")
                arguments.putInt("INDEX", position)
                // The id comes from the pager's current item rather than position; with the short
                // newIntent overload the ids are the URLs themselves.
                arguments.putString("IMAGE_URL", imageIds[findViewById<CustomViewPager>(R.id.gallery_pager).currentItem])
                setResult(Activity.RESULT_OK, dataIntent)

                if (sendViewAndSwipeStatistics) {
                    // A higher position than the last one counts as a swipe to the right
                    if (swipeCurrentIndex < position) {
                        execute { GeneralAnalyticsHandler.tagEvent(this@FullScreenGalleryActivityLegacy, "ad_gallery_swiping_right",  "other", "ad_gallery_swiping_right", PulseAdGallerySwipeRight(listId.toString())) }
                    } else {
                        execute { GeneralAnalyticsHandler.tagEvent(this@FullScreenGalleryActivityLegacy, "ad_gallery_swiping_left",  "other", "ad_gallery_swiping_left", PulseAdGallerySwipeLeft(listId.toString())) }
                    }
                    // This is updated only when statistics are enabled, because it is read nowhere
                    // else.
                    swipeCurrentIndex = position
                    // Each execute call starts its own thread, so this view tag and the swipe tag
                    // above run in no fixed order.
                    execute { GeneralAnalyticsHandler.tagEvent(this@FullScreenGalleryActivityLegacy, "ad_gallery_view",  "other", "ad_gallery_view", PulseAdGalleryView(listId.toString())) }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The counter is GONE once fadeOutAnimation has run, so any scroll brings it back;
                // with a single page it is faded out again because no page change will follow.
                if (findViewById<TextView>(R.id.gallery_detail_counter).visibility != View.VISIBLE) {
                    AnimationUtil.setFadeInAnimation(this@FullScreenGalleryActivityLegacy, findViewById(R.id.gallery_detail_counter))
                    findViewById<TextView>(R.id.gallery_detail_counter).visibility = View.VISIBLE
                    if (adapter.getCount() == 1) {
                        fadeOutAnimation(findViewById(R.id.gallery_detail_counter))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        if (extraButtons) {
            findViewById<LinearLayout>(R.id.browse_buttons).visibility = View.VISIBLE
            val removeButton = findViewById<Button>(R.id.remove_button)
            removeButton.setOnClickListener(View.OnClickListener {
                run {
                    val dataIntent = intent
                    val arguments = intent.getBundleExtra("EXTRAS_ARGUMENTS")
                    // The remove flag and current image id go into the same bundle the page
                    // listener uses, then the activity finishes with RESULT_OK.
                    arguments.putBoolean("REMOVE_IMAGE", true)
                    arguments.putString("IMAGE_URL", imageIds[findViewById<CustomViewPager>(R.id.gallery_pager).currentItem])
                    setResult(Activity.RESULT_OK, dataIntent)
                    finish()
                }
            })
            val closeButton = findViewById<Button>(R.id.close_button)
            closeButton.setOnClickListener(View.OnClickListener { finish() })

        }

        // The category becomes the level-2 site of the page-view event and is null when no
        // arguments were found.
        M.getMessageBus()
                .post(EventBuilder()
                        .eventType(EventType.PAGE_AD_VIEW)
                        .level2Site(category)
                        .pulseScreenId("fullscreen_gallery_page")
                        .build()
                )

        // This first view tag is sent on every creation, whatever the statistics flag says; only
        // later page changes depend on it.
        execute { GeneralAnalyticsHandler.tagEvent(this@FullScreenGalleryActivityLegacy, "ad_gallery_view",  "other", "ad_gallery_view", PulseAdGalleryView(listId.toString())) }
    }

    override fun onDestroy() {
        if (intent.hasExtra("AD_LIST")) {
            val eventType: EventType

            // The event is posted only when AD_LIST is present and true, with the two-second
            // threshold splitting immediate from later closes.
            if (intent.extras!!.getBoolean("AD_LIST")) {
                val calendar = Calendar.getInstance()
                eventType = if ((calendar.timeInMillis - onCreateTime) < 2000) {
                    EventType.PAGE_LIST_GALLERY_IMMEDIATELY
                } else {
                    EventType.PAGE_LIST_GALLERY_LATER
                }
                M.getMessageBus().post(EventBuilder().eventType(eventType).level2Site("other").build())
            }
        }
        super.onDestroy()
    }

    fun fadeOutAnimation(view: View) {
        // After 1000 ms the view fades and is set GONE, which is the state onPageScrolled checks
        // before fading it back in.
        view.postDelayed({
            AnimationUtil.setFadeOutAnimation(this@FullScreenGalleryActivityLegacy, view)
            view.setVisibility(View.GONE)
        }, 1000)
    }

    // Runs the given block on a new background thread
    internal fun execute(function: () -> Unit) {
        object : Thread() {
            override fun run() {
                function()
            }
        }.start()
    }

    companion object {
        val REQUEST_CODE_GALLERY = 22

        private val tag = FullScreenGalleryActivityLegacy::class.java.name

        fun newIntent(context: Context, urls: List<String>, selectedIndex: Int, extraButtons: Boolean, category: String, listId: Long, sendViewAndSwipeStatistics: Boolean): Intent {
            // Uses the URLs as ids and a black background.
            return newIntent(context, urls, selectedIndex, extraButtons, urls, Color.BLACK, category, listId, sendViewAndSwipeStatistics)
        }

        fun newIntent(context: Context, urls: List<String>, selectedIndex: Int, extraButtons: Boolean, ids: List<String>, backgroundColor: Int, category: String, listId: Long, sendViewAndSwipeStatistics: Boolean): Intent {
            val intent = Intent(context, FullScreenGalleryActivityLegacy::class.java)
            val bundle = Bundle()
            // Lists are copied into ArrayList because Bundle.putStringArrayList accepts only that
            // type.
            bundle.putStringArrayList("IMAGE_URLS", ArrayList(urls))
            bundle.putStringArrayList("IMAGE_IDS", ArrayList(ids))
            bundle.putInt("INDEX", selectedIndex)
            bundle.putString("GALLERY_CATEGORY", category)
            bundle.putBoolean("EXTRA_BUTTONS", extraButtons)
            bundle.putInt("BACKGROUND_COLOR", backgroundColor)
            bundle.putLong("LIST_ID", listId)
            bundle.putBoolean("SEND_VIEW_AND_SWIPE_STATISTICS", sendViewAndSwipeStatistics)
            intent.putExtra("EXTRAS_ARGUMENTS", bundle)
            return intent
        }
    }
}
