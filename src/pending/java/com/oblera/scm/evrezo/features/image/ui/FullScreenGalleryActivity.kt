/*
 * Shows image attachments full screen in a pager, optionally preceded by an ad banner page, and
 * lets the user edit, delete or mark a primary image. onCreate reads its arguments from a nested
 * "EXTRAS_ARGUMENTS" bundle, builds the pager adapter and sets an initial OK result carrying the
 * attachment at the start index. Edit actions start ImageEditActivity with request code 800.
 * onActivityResult and the delete item write their outcome into the bundle read from the launching
 * intent, return that intent as the result and finish. Tracking events go to the message bus on
 * creation and, for list galleries, on destruction.
 */
package com.oblera.scm.evrezo.features.image.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ActivityFullscreenGalleryBinding
import com.oblera.scm.evrezo.backend.bus.messages.EventMessage
import com.oblera.scm.evrezo.base.model.AdDomainModel
import com.oblera.scm.evrezo.domain.privacy.PrivacyManager
import com.oblera.scm.evrezo.features.admanager.data.ImageGalleryBigAdUnitDataProvider
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachment
import com.oblera.scm.evrezo.features.image.url.ConditionalImageUrlBuilder
import com.oblera.scm.evrezo.features.image.url.ImageDimension
import com.oblera.scm.evrezo.tracking.TrackingEvent
import com.oblera.scm.evrezo.ui.adapter.ImageGalleryAdapter
import com.oblera.scm.evrezo.utils.MessageBus
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class FullScreenGalleryActivity : AppCompatActivity() {

    companion object {
        /**
         * Fallback for the list id and for a start index that is out of range.
         */
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var privacySettings: PrivacyManager

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var conditionalImageUrlBuilder: ConditionalImageUrlBuilder

    @Inject
    lateinit var messageBus: MessageBus

    @Inject
    lateinit var imageGalleryBigAdUnitDataProvider: ImageGalleryBigAdUnitDataProvider

    private lateinit var binding: ActivityFullscreenGalleryBinding
    private var startTimeMillis = 0L
    private var ad: AdDomainModel? = null
    private lateinit var attachments: ArrayList<FileAttachment>
    private lateinit var imageDimension: ImageDimension
    private var listId = 0L
    private lateinit var options: List<FullScreenGalleryOption>
    private var showBanner: Boolean = false

    /**
     * Maps the pager position to an attachment index. With the banner shown, position 3 gives
     * attachments[2], while position 0 (the banner) gives attachments[0]. Expects attachments to
     * be non-empty.
     */
    private val currentAttachment: FileAttachment
        get() {
            // Skip the banner page when it is shown.
            val index = if (showBanner && binding.galleryPager.currentItem >= 1) {
                binding.galleryPager.currentItem - 1
            } else {
                binding.galleryPager.currentItem
            }
            return attachments[index]
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Start time compared against the 2000 ms threshold in onDestroy.
        startTimeMillis = Calendar.getInstance().timeInMillis
        // A saved state bundle takes precedence over the launching intent's bundle.
        var extras = if (savedInstanceState != null && savedInstanceState.containsKey("EXTRAS_ARGUMENTS")) {
            savedInstanceState.getBundle("EXTRAS_ARGUMENTS")
        } else {
            intent.extras?.getBundle("EXTRAS_ARGUMENTS")
        }
        ad = extras?.getParcelable("AD_MODEL")
        attachments = extras?.getParcelableArrayList<FileAttachment>("IMAGE_ATTACHMENTS") ?: arrayListOf()
        // The extras bundle and the dimension are required: a null from either makes this cast or
        // the !! below throw.
        imageDimension = extras?.getSerializable("IMAGE_DIMENSION") as ImageDimension
        val category = extras!!.getString("CATEGORY", "")

        listId = extras.getLong("LIST_ID", DEFAULT_VALUE.toLong())
        // OPTIONS is required in the same way, since the cast to a non-null List fails on null.
        options = extras.getParcelableArrayList<FullScreenGalleryOption>("OPTIONS") as List<FullScreenGalleryOption>
        showBanner = extras.getBoolean("DISPLAY_BANNER", false)

        setSupportActionBar(binding.toolbar.root)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.title = getString(R.string.gallery_title)
        }

        val index = extras.getInt("INDEX", 0)

        val adapter = ImageGalleryAdapter(
            this,
            ad?.toAd(),
            ArrayList(attachments),
            imageDimension,
            null,
            true,
            if (showBanner) imageGalleryBigAdUnitDataProvider else null,
            picasso,
            conditionalImageUrlBuilder,
            privacySettings,
        )
        // Keeps one page on each side of the current page loaded.
        binding.galleryPager.offscreenPageLimit = 1
        binding.galleryPager.adapter = adapter
        // Sets the pager to the raw start index before any range check.
        binding.galleryPager.currentItem = index
        // A page indicator is hidden when there are fewer than two images.
        if (attachments.size < 2) binding.galleryIndicator.visibility = View.GONE
        // Clamps the start index: with 5 attachments and INDEX 7 this gives 0.
        val correctIndex = if (index < attachments.size) index else DEFAULT_VALUE
        if (!attachments.isEmpty()) {
            // Prepared so that leaving without an action still returns the start attachment with
            // RESULT_OK.
            intent.putExtra("IMAGE_ATTACHMENT", attachments[correctIndex])
        }
        setResult(RESULT_OK, intent)
        binding.galleryIndicator.apply {
            setViewPager(binding.galleryPager)
            setOnPageChangeListener(PageChangeListener(this@FullScreenGalleryActivity))
        }
        updateEditButtonVisibility(correctIndex)
        // Opens the editor for the attachment on the current page, using the same request code as
        // the menu edit item.
        binding.primaryImageButton.setOnClickListener {
            val attachment = currentAttachment
            val imageEditIntent = Intent(this, ImageEditActivity::class.java)
            val arguments = Bundle()
            arguments.putParcelable("IMAGE_ATTACHMENT", attachment)
            imageEditIntent.putExtra("EXTRAS_ARGUMENTS", arguments)
            startActivityForResult(imageEditIntent, 800)
        }

        messageBus.post(
            EventMessage(
                TrackingEvent.PAGE_AD_VIEW,
                category = category,
                pageName = "fullscreen_gallery_page",
            ),
        )
        // runOnUiThread called from another thread posts the jump to the main thread, so it runs
        // after onCreate has returned.
        val scrollToIndex = {
            runOnUiThread { binding.galleryPager.currentItem = correctIndex }
        }
        Thread(scrollToIndex).start()
    }

    /**
     * The primary image button is GONE unless the PRIMARY_IMAGE option is set and there are at
     * least two images. At index 0 it is INVISIBLE, keeping its layout space, and at any other
     * index it is VISIBLE. With 3 images, index 0 gives INVISIBLE and index 2 gives VISIBLE.
     */
    private fun updateEditButtonVisibility(index: Int) {
        binding.primaryImageButton.visibility =
            if (options.contains(FullScreenGalleryOption.PRIMARY_IMAGE)) {
                if (attachments.size >= 2) {
                    if (index == 0) View.INVISIBLE else View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
    }

    /**
     * Acts only on request 800 with RESULT_OK, non-null data and a non-null EDITED_IMAGE_URI. In
     * any other case the gallery stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null && requestCode == 800) {
            val editedImageData = data.getParcelableExtra<Uri>("EDITED_IMAGE_URI")
            if (editedImageData != null) {
                // Stores the edited URI and the attachment on the current page for the caller. If
                // the intent has no such bundle, the result is still set but without these values.
                val extras = intent.getBundleExtra("EXTRAS_ARGUMENTS")
                if (extras != null) {
                    extras.putParcelable("EDITED_IMAGE_URI", editedImageData)
                    extras.putParcelable(
                        "IMAGE_ATTACHMENT",
                        currentAttachment,
                    )
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Posts the timing event only when the intent carries AD_LIST set to true.
     */
    override fun onDestroy() {
        if (intent.hasExtra("AD_LIST")) {
            if (intent.extras!!.getBoolean("AD_LIST")) {
                // Closing 1500 ms after creation counts as immediate. Closing at 2000 ms or later
                // counts as later.
                val event = if ((Calendar.getInstance().timeInMillis - startTimeMillis) < 2000L) {
                    TrackingEvent.PAGE_LIST_GALLERY_IMMEDIATELY
                } else {
                    TrackingEvent.PAGE_LIST_GALLERY_LATER
                }
                messageBus.post(EventMessage(event, category = "other"))
            }
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.actionbar_fullscreen_gallery, menu)
        return true
    }

    /**
     * Drops the edit and delete items when their options were not passed in.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (!options.contains(FullScreenGalleryOption.IMAGE_EDIT)) menu.removeItem(R.id.image_edit)
        if (!options.contains(FullScreenGalleryOption.IMAGE_DELETE)) menu.removeItem(R.id.image_delete)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves like the back button.
            android.R.id.home -> onBackPressed()
            R.id.image_edit -> {
                val attachment = currentAttachment
                val imageEditIntent = Intent(this, ImageEditActivity::class.java)
                val arguments = Bundle()
                arguments.putParcelable("IMAGE_ATTACHMENT", attachment)
                imageEditIntent.putExtra("EXTRAS_ARGUMENTS", arguments)
                startActivityForResult(imageEditIntent, 800)
            }
            // Marks the page's attachment for removal by the caller, then closes the gallery.
            R.id.image_delete -> {
                val extras = intent.getBundleExtra("EXTRAS_ARGUMENTS")
                if (extras != null) {
                    extras.putBoolean("REMOVE_IMAGE", true)
                    extras.putParcelable("IMAGE_ATTACHMENT", currentAttachment)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Reports every item as handled, including ids not matched above.
        return true
    }
}
