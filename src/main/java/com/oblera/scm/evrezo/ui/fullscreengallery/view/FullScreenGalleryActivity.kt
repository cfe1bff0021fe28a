/*
 * Shows a list of image attachments in a full-screen swipeable pager and returns the user's choice
 * to the caller as the activity result. onCreate reads the launch bundle, then either builds the
 * gallery at once during an ad insertion or first loads an ad through the injected presenter and
 * builds it when the request ends, whether it succeeds or fails. The edit, delete and
 * primary-image actions all act on currentAttachment, which turns the pager position into an
 * attachment index. Edits go through ImageEditActivity under request code 800, and their results
 * are written into the launch intent's own bundle before finishing.
 */
package com.oblera.scm.evrezo.ui.fullscreengallery.view

import app.ads3.Ad
import ads.ui.AdListAdapter
import ads2.GetAdRequest
import app.ads4.BigGalleryAdUnit
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import attachment.ImageAttachment
import com.oblera.iberica.evrezo.R
import app.subscription.ActivityFullscreenGalleryBinding
import com.oblera.scm.evrezo.features.image.ui.FullScreenGalleryOption
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity
import com.squareup.picasso.Picasso
import app.consent.PrivacySettings
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.clicks.ActivityInjector
import gallery.GalleryFetchTask as FullScreenGalleryPresenter
import gallery.FullScreenGalleryView
import image.ImageDimension
import imaging.NetworkAwareImageUrlProvider
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui3.PagerDirectionListener as SwipeDirectionListener
import app.analytics2.AdInsertionDeleteImage
import app.analytics2.AdInsertionEditImageDone
import app.analytics2.AdViewGalleryOpen
import app.analytics2.AdViewGalleryView
import app.ui.util.ViewUtils2 as ViewUtils

/**
 * Also acts as the presenter's view, and exposes its Hilt component through the lazily created
 * ActivityComponentManager.
 */
@AndroidEntryPoint
class FullScreenGalleryActivity : AppCompatActivity(), FullScreenGalleryView, GeneratedComponentManager<Any> {

  /** Hilt's base members, which ActivityInjector (kind 26) reads: set once the activity is injected. */
  @JvmField
  var injected = false

  private val componentManager by lazy { ActivityComponentManager(this) }

  override fun generatedComponent(): Any = componentManager.generatedComponent()

  init {
    // Registered in init so injection runs as soon as a context exists, before onCreate reads any
    // @Inject field.
    addOnContextAvailableListener(ActivityInjector(this, 26))
  }

  @Inject
  lateinit var picasso: Picasso

  @Inject
  lateinit var conditionalImageUrlBuilder: NetworkAwareImageUrlProvider

  @Inject
  lateinit var imageGalleryBigAdUnitDataProvider: BigGalleryAdUnit

  private lateinit var imageDimension: ImageDimension

  private lateinit var attachments: ArrayList<ImageAttachment>

  private lateinit var options: List<FullScreenGalleryOption>

  private var displayBanner: Boolean = false

  private var initialIndex: Int = DEFAULT_INDEX

  @Inject
  lateinit var presenter: FullScreenGalleryPresenter

  @Inject
  lateinit var privacySettings: PrivacySettings

  lateinit var binding: ActivityFullscreenGalleryBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityFullscreenGalleryBinding.inflate(layoutInflater)
    ViewUtils.applyRootMargins(this, binding)
    setContentView(binding.root)
    Calendar.getInstance().timeInMillis
    setSupportActionBar(binding.toolbar.root)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      show()
      title = getString(R.string.gallery_title)
    }
    // A saved-state bundle that holds the key takes precedence over the launch intent. Otherwise
    // the intent's bundle is used.
    val extraArguments: Bundle? = if (savedInstanceState != null && savedInstanceState.containsKey(
        "EXTRAS_ARGUMENTS"
      )
    ) {
      savedInstanceState.getBundle("EXTRAS_ARGUMENTS")
    } else {
      intent.extras?.getBundle("EXTRAS_ARGUMENTS")
    }
    attachments = extraArguments?.getParcelableArrayList("IMAGE_ATTACHMENTS") ?: arrayListOf()
    // Precondition: the bundle must hold IMAGE_DIMENSION and OPTIONS. If the bundle or either
    // value is absent, the cast or the !! throws. Missing attachments only fall back to an empty
    // list.
    imageDimension = extraArguments?.getSerializable("IMAGE_DIMENSION") as ImageDimension
    options = extraArguments!!.getParcelableArrayList("OPTIONS")!!
    displayBanner = extraArguments.getBoolean("DISPLAY_BANNER", false)

    initialIndex = extraArguments.getInt("INDEX", DEFAULT_INDEX)
    // Runs before the pager exists, so the button first reflects the requested start index.
    updatePrimaryImageButton(initialIndex)
    binding.primaryImageButton.setOnClickListener { clearPrimaryFlow() }

    val listId = extraArguments.getLong("LIST_ID")
    // fromAdInsertion and view must be set before the request below, because its callbacks and the
    // tracking read them from the presenter.
    presenter.fromAdInsertion = extraArguments.getBoolean("FROM_AD_INSERTION", false)
    presenter.view = this
    if (!presenter.fromAdInsertion) android.support.v4.media.session.a_2.l(presenter.tracker, AdViewGalleryOpen.INSTANCE)
    // During an ad insertion no ad is fetched, and the gallery is built straight away without one.
    if (presenter.fromAdInsertion) {
      setupGallery(null)
    } else {
      // Show the loading view and load the ad before building the gallery
      val galleryView = presenter.view
      if (galleryView != null) {
        // The presenter's view is cast back to this activity to reach the loading view in its
        // binding.
        ViewUtils.setVisible((galleryView as FullScreenGalleryActivity).binding.loadingView.root, true)
      }
      val adRequest = presenter.getAdUseCase.single(GetAdRequest(listId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
      // The subscription sits in the presenter's disposables, which onDestroy hands to
      // presenter.destroy. doFinally hides the loading view after either outcome, and an error
      // still builds the gallery with a null ad.
      presenter.disposables.add(
        adRequest.doFinally { (presenter.view as FullScreenGalleryView?)?.hideLoading() }.subscribe(
          { ad -> (presenter.view as FullScreenGalleryView?)?.setupGallery(ad as Ad) },
          { (presenter.view as FullScreenGalleryView?)?.setupGallery(null) }
        )
      )
    }
    if (!presenter.fromAdInsertion) android.support.v4.media.session.a_2.l(presenter.tracker, AdViewGalleryView.INSTANCE)
  }

  fun updatePrimaryImageButton(position: Int) {
    with(binding) {
      // Example: with PRIMARY_IMAGE present and 3 attachments, position 0 gives INVISIBLE, which
      // keeps the layout space, and position 2 gives VISIBLE. With 1 attachment, or without the
      // option, the result is GONE.
      this.primaryImageButton.visibility =
        if (options.contains(FullScreenGalleryOption.PRIMARY_IMAGE) && attachments.size >= 2) {
          if (position == 0) View.INVISIBLE else View.VISIBLE
        } else {
          View.GONE
        }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.actionbar_fullscreen_gallery, menu)
    return true
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // Items are removed on each prepare, so the edit and delete actions appear only when their
    // option was passed in.
    if (!options.contains(FullScreenGalleryOption.IMAGE_EDIT)) menu.removeItem(R.id.image_edit)
    if (!options.contains(FullScreenGalleryOption.IMAGE_DELETE)) menu.removeItem(R.id.image_delete)
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> onBackPressedDispatcher.onBackPressed()

      R.id.image_edit -> {
        val intent = Intent(this, ImageEditActivity::class.java)
        val bundle = Bundle().apply { putParcelable("IMAGE_ATTACHMENT", currentAttachment) }
        intent.putExtra("EXTRAS_ARGUMENTS", bundle)
        // Uses the same request code 800 as clearPrimaryFlow, so onActivityResult handles both the
        // same way.
        startActivityForResult(intent, 800)
      }

      R.id.image_delete -> {
        // Flags are written into the bundle held by this activity's own intent, which then goes
        // back as the result. If the intent has no such bundle, the result carries neither flag.
        intent.getBundleExtra("EXTRAS_ARGUMENTS")?.apply {
          putBoolean("REMOVE_IMAGE", true)
          putParcelable("IMAGE_ATTACHMENT", currentAttachment)
        }
        setResult(RESULT_OK, intent)
        if (presenter.fromAdInsertion) android.support.v4.media.session.a_2.l(presenter.tracker, AdInsertionDeleteImage.INSTANCE)
        finish()
      }
    }
    return true
  }

  val currentAttachment: ImageAttachment
    get() {
      val position =
        if (displayBanner) {
          // With a banner, pager positions 0 and 1 both map to attachment 0, and higher positions
          // shift down by one. For example, position 3 reads attachments[2].
          if (binding.galleryPager.currentItem < 1) binding.galleryPager.currentItem else binding.galleryPager.currentItem - 1
        } else binding.galleryPager.currentItem
      return attachments[position]
    }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == RESULT_OK && data != null) {
      when (requestCode) {
        800 -> {
          val editedImageUri: Uri? = data.getParcelableExtra("EDITED_IMAGE_URI")
          if (editedImageUri != null) {
            intent.getBundleExtra("EXTRAS_ARGUMENTS")?.apply {
              putParcelable("EDITED_IMAGE_URI", editedImageUri)
              putParcelable("IMAGE_ATTACHMENT", currentAttachment)
            }
            setResult(RESULT_OK, intent)
            // Treated as primary when the button is not VISIBLE, which covers both position 0 and
            // the GONE case.
            val isPrimary = binding.primaryImageButton.visibility != View.VISIBLE
            if (isPrimary && presenter.fromAdInsertion) {
              android.support.v4.media.session.a_2.l(presenter.tracker, AdInsertionEditImageDone.INSTANCE)
            }
            finish()
          }
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun setupGallery(ad: Ad?) {

    val adapter =
      AdListAdapter(
        this,
        ad,
        ArrayList(attachments),
        imageDimension,
        null,
        true,
        if (displayBanner) {
          // The big ad unit data provider is passed only when a banner is displayed.
          imageGalleryBigAdUnitDataProvider
        } else {
          null
        },
        picasso,
        conditionalImageUrlBuilder,
        privacySettings
      )
    binding.galleryPager.apply {
      // Keeps one page on each side of the current one alive.
      offscreenPageLimit = 1
      this.adapter = adapter
      setCurrentItem(initialIndex)
      // Recorded after setCurrentItem so it matches the page actually shown.
      lastPosition = currentItem
      addOnPageChangeListener(
        SwipeDirectionListener(this,
          { if (presenter.fromAdInsertion) presenter.trackViewDeletedImage() },
          { if (presenter.fromAdInsertion) presenter.trackViewRightArrow() })
      )
      if (attachments.size < 2) binding.galleryIndicator.visibility = View.GONE
      // The reset happens after setCurrentItem and only affects which attachment goes into the
      // result. For example, index 5 with 3 attachments sends attachments[0].
      if (initialIndex >= attachments.size) {
        initialIndex = 0
      }
      // Guards the indexing when there are no attachments.
      if (attachments.isNotEmpty()) {
        intent.putExtra("IMAGE_ATTACHMENT", attachments[initialIndex])
      }
    }
    // A result of RESULT_OK is set here, so backing out still reports OK with the IMAGE_ATTACHMENT
    // extra.
    setResult(RESULT_OK, intent)
    binding.galleryIndicator.setViewPager(binding.galleryPager)
    // The primary button is refreshed through the indicator's page listener, not the pager's own
    // listener.
    binding.galleryIndicator.setOnPageChangeListener(
      object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
          updatePrimaryImageButton(position)
        }
      }
    )
  }

  override fun hideLoading() {
    ViewUtils.setVisible(binding.loadingView.root, false)
  }

  /**
   * Opens the editor for the current attachment, which is the same path as the edit menu item.
   */
  private fun clearPrimaryFlow() {
    val imageAttachment = currentAttachment
    val intent = Intent(this, ImageEditActivity::class.java)
    val bundle = Bundle().apply { putParcelable("IMAGE_ATTACHMENT", imageAttachment) }
    intent.putExtra("EXTRAS_ARGUMENTS", bundle)
    startActivityForResult(intent, 800)
  }

  override fun onDestroy() {
    presenter.destroy()
    super.onDestroy()
  }

  /**
   * DEFAULT_INDEX is the start page when the bundle gives no INDEX.
   */
  companion object {
    const val DEFAULT_INDEX = 0

    /**
     * The older insert form's pictures (their URLs) opened at [index], as an ad insertion's gallery
     * (with the picture options when [editable]); [category], [listId] and [sendStatistics] are the
     * older gallery's tracking, which this gallery leaves out during an insertion.
     */
    fun newIntent(context: android.content.Context, urls: List<String>, index: Int, editable: Boolean, category: String, listId: Long, sendStatistics: Boolean): Intent =
      app.tasks.GalleryIntentFactory.create(context, ArrayList(urls.map { ImageAttachment(Uri.parse(it), null, null) }), ImageDimension.IMAGES,
        index, listId, false, true, *(if (editable) FullScreenGalleryOption.values() else emptyArray()))
  }
}
