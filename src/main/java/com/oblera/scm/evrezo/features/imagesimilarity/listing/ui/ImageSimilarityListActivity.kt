/*
 * Shows ads that resemble a given image. The image source comes from the launch intent extras and
 * is bound into a Dagger graph, and the injected presenter is then asked to fetch similar ads.
 * Loading is driven by handleLoadingStates, which the initial load, the retry button and
 * pull-to-refresh all call. Outcomes are applied by handleResultStates, the ImageSimilarityView
 * callback. Both methods read currentViewState first, to undo the previous screen (progress bar,
 * refresh spinner, error or empty view, adapter rows), and then overwrite it. Analytics choose
 * their Pulse type from that same state.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblera.hungary.analytics.PulseErrorResultBackClick
import com.oblera.hungary.analytics.PulseImageSimilarityErrorResultList
import com.oblera.hungary.analytics.PulseImageSimilarityListItemClicked
import com.oblera.hungary.analytics.PulseImageSimilarityNoResultList
import com.oblera.hungary.analytics.PulseImageSimilarityResultList
import com.oblera.hungary.analytics.PulseNoResultBackClick
import com.oblera.hungary.analytics.PulseResultBackClick
import com.oblera.hungary.analytics.PulseRetryClick
import com.oblera.hungary.analytics.PulseTrackType
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.base.model.AdModel
import com.oblera.scm.evrezo.features.imagesimilarity.adview.ImageSimilarityAdviewActivity
import com.oblera.scm.evrezo.features.imagesimilarity.listing.di.DaggerImageSimilarityComponent
import com.oblera.scm.evrezo.features.listing.v2.ui.adapter.AdListAdapter
import com.oblera.scm.evrezo.features.listing.v2.ui.adapter.AdListItemInterface
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle
import com.oblera.scm.evrezo.ui.view.CustomToast
import javax.inject.Inject
import org.parceler.Parcels

class ImageSimilarityListActivity : AppCompatActivity(), ImageSimilarityView {

    /**
     * Shared by the loading and result handlers. Each handler reads it to undo the previous screen
     * and then overwrites it.
     */
    private var currentViewState: ImageSimilarityViewState = StartingState

    @Inject
    lateinit var listAdapter: AdListAdapter

    @Inject
    lateinit var presenter: ImageSimilarityPresenter

    /**
     * Handles taps on list rows. setAdapter attaches it to the adapter.
     */
    private val itemInterface = object : AdListItemInterface {
        override fun onItemClick(model: AdModel) {
            // Analytics fire only when the ad has a listId, and the category falls back to "other"
            // when it is absent. The navigation below happens either way.
            model.listId?.let {
                GeneralAnalyticsHandler.tagEvent(
                    this@ImageSimilarityListActivity,
                    "imagesimilarity_list_shown",
                    model.category?.id?.toString() ?: "other",
                    "imagesimilarity_list_shown",
                    PulseImageSimilarityListItemClicked(
                        it.toString(),
                        presenter.getUserAccountId()
                    )
                )
            }
            val intent =
                Intent(
                    this@ImageSimilarityListActivity,
                    ImageSimilarityAdviewActivity::class.java
                )
            // Parcels.wrap turns the AdModel into a Parcelable so it can travel as the "item_key"
            // extra.
            intent.putExtra("item_key", Parcels.wrap(model))
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_similarity_list)
        // Injection must run after setContentView and before anything touches presenter or
        // listAdapter, because both are lateinit and would throw if read first. getImageResource
        // reads the launch extras here, and @BindsInstance puts the chosen resource into the
        // graph.
        DaggerImageSimilarityComponent.builder()
            .imageResource(getImageResource())
            .applicationComponent((this.application as MainApplication).applicationComponent)
            .build()
            .inject(this)
        // Registers this activity as the presenter's view before the first load below.
        presenter.view = this
        // Reuses the shared no-results subtitle view with image-similarity text.
        findViewById<TextView>(com.oblera.scm.evrezo.R.id.no_filtered_ad_subtitle).setText(R.string.no_image_similarity_ad_subtitle)
        findViewById<Button>(com.oblera.scm.evrezo.R.id.image_similarity_retry_button)
            .setOnClickListener {
                // Retry takes the same path as the first load, so the error view is hidden and the
                // progress bar is shown before fetching.
                handleLoadingStates(RegularLoadingState)
                sendRetryAnalytics()
            }
        setAdapter(this)
        findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.image_similarity_pull_to_refresh).apply {
            setOnRefreshListener {
                // Swipe-to-refresh uses the layout's own spinner instead of the progress bar.
                handleLoadingStates(PullToRefreshState)
            }
        }
        // Starts the initial fetch with the full-screen progress bar.
        handleLoadingStates(RegularLoadingState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title =
                CustomActionBarTitle.get(
                    this,
                    resources.getString(R.string.image_similarity_listing_title)
                )
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow and the ab_search item both act as back, so both send the same back-press
        // analytics.
        return if (item?.itemId == android.R.id.home || item?.itemId == com.oblera.scm.evrezo.R.id.ab_search) {
            onBackPressed()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Analytics are sent before finish, while currentViewState still reflects what the user
        // saw.
        sendBackPressAnalytics()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands cleanup to the presenter once the activity is being destroyed.
        presenter.clear()
    }

    /**
     * Hides the indicator of the load that just ended (progress bar or refresh spinner, chosen by
     * currentViewState), shows the new outcome, then records it and tags the list view. Example: a
     * pull-to-refresh that ends in EmptyViewState stops the spinner, shows the no-response view,
     * hides the count row and tags PulseImageSimilarityNoResultList.
     */
    override fun handleResultStates(newState: ResultState) {
        when (currentViewState) {
            is RegularLoadingState -> {
                findViewById<ProgressBar>(com.oblera.scm.evrezo.R.id.image_similarity_progress_bar).visibility =
                    View.GONE
            }
            is PullToRefreshState -> {
                findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.image_similarity_pull_to_refresh).isRefreshing =
                    false
            }
            else -> {
                // no-op
            }
        }
        when (newState) {
            is MissingImageResourceState -> {
                CustomToast.show(
                    this,
                    resources.getString(R.string.image_similarity_missing_image)
                )
                finish()
            }
            is EmptyViewState -> {
                findViewById<View>(com.oblera.scm.evrezo.R.id.image_similarity_no_response).visibility = View.VISIBLE
                findViewById<LinearLayout>(com.oblera.scm.evrezo.R.id.image_similarity_total_count).visibility =
                    View.GONE
            }
            is ErrorViewState -> {
                findViewById<View>(com.oblera.scm.evrezo.R.id.image_similarity_error_view).visibility = View.VISIBLE
                findViewById<LinearLayout>(com.oblera.scm.evrezo.R.id.image_similarity_total_count).visibility =
                    View.GONE
            }
            is ShowResultState -> {
                // The count row is shown only when a total is present. With a null total, the
                // count text keeps the loading string that loadAds set.
                newState.searchTotal?.let {
                    findViewById<TextView>(com.oblera.scm.evrezo.R.id.image_similarity_total_count_tv).text =
                        it.toInt().toString()
                    findViewById<LinearLayout>(com.oblera.scm.evrezo.R.id.image_similarity_total_count).visibility =
                        View.VISIBLE
                    findViewById<TextView>(com.oblera.scm.evrezo.R.id.image_similarity_total_count_label).visibility =
                        View.VISIBLE
                }
                // Rows are appended, not replaced. The previous rows were already cleared in
                // handleLoadingStates when leaving ShowResultState.
                listAdapter.items.addAll(newState.list)
                listAdapter.notifyDataSetChanged()
            }
        }
        // Stored before analytics so the tagged list type matches the new state.
        currentViewState = newState
        sendListAnalytics()
    }

    /**
     * A load request is dropped while currentViewState is a LoadingState, so a retry, swipe or
     * initial load never starts a second fetch on this path. Otherwise the method removes the
     * previous outcome's view, shows the indicator for the new kind of load, stores that state and
     * fetches.
     */
    private fun handleLoadingStates(newState: LoadingState) {
        when (currentViewState) {
            is LoadingState -> {
                // A swipe has already made the refresh layout show its spinner. No new load starts
                // here, so the spinner is switched off again.
                if (newState is PullToRefreshState) {
                    findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.image_similarity_pull_to_refresh).isRefreshing =
                        false
                }
            }
            else -> {
                // Undoes the previous result's UI so the new load starts from a clear screen.
                when (currentViewState) {
                    is ErrorViewState -> {
                        findViewById<View>(com.oblera.scm.evrezo.R.id.image_similarity_error_view).visibility = View.GONE
                    }
                    is EmptyViewState -> {
                        findViewById<View>(com.oblera.scm.evrezo.R.id.image_similarity_no_response).visibility = View.GONE
                    }
                    is ShowResultState -> {
                        // Empties the list so old ads are not shown during the reload.
                        listAdapter.items.clear()
                        listAdapter.notifyDataSetChanged()
                    }
                    else -> {
                        // no-op
                    }
                }
                when (newState) {
                    is RegularLoadingState -> {
                        findViewById<ProgressBar>(com.oblera.scm.evrezo.R.id.image_similarity_progress_bar).visibility =
                            View.VISIBLE
                    }
                    is PullToRefreshState -> {
                        findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.image_similarity_pull_to_refresh).isRefreshing =
                            true
                    }
                }
                // Set before loadAds so that any request arriving during the fetch hits the
                // LoadingState branch above.
                currentViewState = newState
                loadAds()
            }
        }
    }

    private fun setAdapter(context: Context) {
        // Routes row taps to itemInterface.
        listAdapter.adapterInterface = itemInterface
        findViewById<RecyclerView>(com.oblera.scm.evrezo.R.id.image_similarity_list_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    private fun loadAds() {
        // While loading, the count text shows the loading string and its label is hidden.
        // handleResultStates shows the label again only when there is a total.
        findViewById<TextView>(com.oblera.scm.evrezo.R.id.image_similarity_total_count_tv).setText(R.string.ad_loading)
        findViewById<TextView>(com.oblera.scm.evrezo.R.id.image_similarity_total_count_label).visibility = View.GONE
        presenter.getSimilarImages()
    }

    /**
     * Picks one image source by a fixed priority: URI, then URL, then media id, then list id,
     * otherwise NoResource. Example: an intent from newInstanceFromListId carries only the list
     * and category ids, so this returns ListIdResource(listId). The category id is passed along
     * only with a URL.
     */
    private fun getImageResource(): ImageSimilarityResource {
        val fullImagePath = intent.extras?.getString("image_url_key")
        val imageUri = intent.extras
            ?.getParcelable<Uri>("image_uri_key")
        val imageMediaId = intent.extras
            ?.getString("image_media_id_key")
        val imageListId = intent.extras
            ?.getString("image_list_id_key")
        val categoryId = intent.extras
            ?.getString("category_id_key")
        return when {
            imageUri != null -> UriResource(imageUri)
            fullImagePath != null -> UrlResource(fullImagePath, categoryId)
            imageMediaId != null -> MediaIdResource(imageMediaId)
            imageListId != null -> ListIdResource(imageListId)
            else -> NoResource
        }
    }

    /**
     * Tags the list result using the state that handleResultStates has just stored.
     */
    private fun sendListAnalytics() {
        GeneralAnalyticsHandler.tagView(
            this,
            "recommendation_list_result",
            presenter.getCategoryIdForTagging(),
            generatePulseListTrackTypeByState()
        )
    }

    private fun sendRetryAnalytics() {
        GeneralAnalyticsHandler.tagEvent(
            this,
            "imagesimilarity_retry_click",
            presenter.getCategoryIdForTagging(),
            "imagesimilarity_retry_click",
            PulseRetryClick(presenter.getUserAccountId())
        )
    }

    private fun sendBackPressAnalytics() {
        GeneralAnalyticsHandler.tagEvent(
            this,
            "recommendation_back_press",
            presenter.getCategoryIdForTagging(),
            "recommendation_back_press",
            generatePulseBackPressTrackTypeByState()
        )
    }

    /**
     * Any state other than ShowResultState or EmptyViewState, including loading and error states,
     * counts as an error back-click.
     */
    private fun generatePulseBackPressTrackTypeByState(): PulseTrackType {
        val accountId = presenter.getUserAccountId()
        return when (currentViewState) {
            is ShowResultState -> {
                PulseResultBackClick(
                    accountId
                )
            }
            is EmptyViewState -> {
                PulseNoResultBackClick(
                    accountId
                )
            }
            else -> {
                PulseErrorResultBackClick(
                    accountId
                )
            }
        }
    }

    /**
     * Uses the same mapping as the back-press helper: results, no results, and everything else as
     * an error.
     */
    private fun generatePulseListTrackTypeByState(): PulseTrackType {
        val accountId = presenter.getUserAccountId()
        return when (currentViewState) {
            is ShowResultState -> {
                PulseImageSimilarityResultList(
                    accountId
                )
            }
            is EmptyViewState -> {
                PulseImageSimilarityNoResultList(
                    accountId
                )
            }
            else -> {
                PulseImageSimilarityErrorResultList(
                    accountId
                )
            }
        }
    }

    companion object {
        /**
         * Bare intent for this screen, to which callers add the image-source extras.
         */
        private fun getIntent(
            context: Context
        ): Intent {
            return Intent(context, ImageSimilarityListActivity::class.java)
        }

        /**
         * Builds a launch intent keyed by ad list id, using the keys that getImageResource reads.
         * A null categoryId is stored as a null extra and read back as null.
         */
        fun newInstanceFromListId(
            context: Context,
            listId: String,
            categoryId: String?
        ): Intent {
            return getIntent(context).apply {
                putExtra("image_list_id_key", listId)
                putExtra("category_id_key", categoryId)
            }
        }
    }
}
