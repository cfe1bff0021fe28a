/*
 * Shows an image attachment in a cropping view, lets the user rotate it from the action bar, and
 * writes the cropped result as a full-quality JPEG to a newly created file once storage permission
 * is available. onCreate first runs inject (which calls the framework onCreate and prepares the
 * Hilt saved-state holder), then binds and validates the layout. It then reads the attachment from
 * saved state or intent extras and starts loadImage. Permission results flow through
 * StoragePermissionHelper back into onPermissionGranted or onPermissionDenied, and a grant
 * triggers saveCroppedImage. onDestroy mirrors inject through releaseComponent and drops the
 * helper, which turns later save attempts into no-ops.
 */
package com.oblera.scm.evrezo.features.image.ui

import app.ui.click.ManageAdActionClickListener
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import attachment.ImageAttachment
import app.permissions.AdDataView
import app.clicks2.ClickDispatcher
import com.canhub.cropper.CropImageView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.R
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import com.canhub.cropper.CropImageView.RequestSizeOptions
import app.ui.animation.LoadingDialog
import dagger.hilt.internal.GeneratedComponentManager
import app.graphics.GraphicsUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import image.ImageDimension
import com.squareup.picasso.Picasso as ImageLoader
import imaging.NetworkAwareImageUrlProvider
import app.clicks.ActivityInjector
import java.io.File
import app.imageedit.ImageEditBinding
import app.dispatch4.CallbackDispatcher
import app.ui4.ImageLoadTarget
import app.forms.StoragePermissionHelper
import toolbar.ToolbarBinding
import app.ui.util.ViewUtils2
import views.ViewFinder

class ImageEditActivity : CompatActivity(), AdDataView, GeneratedComponentManager<Any> 
{
    @JvmField var injected = false
    private val componentLock = Any()
    /**
     * Volatile so the unlocked first read in componentManager sees a fully published instance
     * written by another thread.
     */
    @Volatile
    private var componentManagerInstance: ActivityComponentManager? = null
    /**
     * Set in inject and cleared in releaseComponent, so the holder lives exactly between onCreate
     * and onDestroy.
     */
    private var uiComponent: SavedStateHandleHolder? = null
 
    /**
     * The listener runs when the activity's context becomes available, at the start of onCreate.
     */
    init {
        this.addOnContextAvailableListener(ActivityInjector(this, 20))
    }

    lateinit var binding: ImageEditBinding

    private  var permissionHelper: StoragePermissionHelper? = null
    /**
     * Both lateinit loaders must be assigned before loadImage runs, otherwise it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var picasso: ImageLoader
    lateinit var imageUrlBuilder: NetworkAwareImageUrlProvider
    /**
     * Only consulted by onPrepareOptionsMenu; while false, the rotate items keep whatever
     * visibility the menu resource gives them.
     */
    var rotateEnabled: Boolean = false

    var loadingDialog: LoadingDialog? = null

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    fun loadImage(imageAttachment: ImageAttachment) {
        // The crop result can never be smaller than 640 by 640 pixels.
        binding.cropImageView.setMinCropResultSize(640, 640)

        val target = ImageLoadTarget(1, this)
        // Picasso keeps only a weak reference to a Target, so storing it as the view's tag keeps
        // it reachable until the image arrives.
        binding.cropImageView.setTag(target)

        val imageUrl = imageAttachment.buildUrl(imageUrlBuilder, ImageDimension.RAW_IMAGES, true)
        val request = picasso.load(imageUrl)
        // The same drawable serves as both the loading placeholder and the failure image.
        request.placeholder(R.drawable.image_placeholder)
        request.error(R.drawable.image_placeholder)
        request.into(target)

        // Results of croppedImageAsync in saveCroppedImage are delivered to this listener.
        binding.cropImageView.setOnCropImageCompleteListener(
            CallbackDispatcher(18, this))
    }

    /**
     * This method silently does nothing if the helper is null (after onDestroy) or if permission
     * is missing; it does not request permission itself.
     */
    fun saveCroppedImage() {
        val compressFormat = Bitmap.CompressFormat.JPEG
        permissionHelper?.let {
            if (it.hasStoragePermissions()) {
                var file: File? = null
                var fileUri: Uri?
                try {
                    file = GraphicsUtils.createImageFile()
                    fileUri = GraphicsUtils.getFileUri(this, file)
                } catch (ex: Exception) {
                    if (file != null && file.exists()) {
                        file.delete()
                    }
                    fileUri = null
                }

                if (fileUri != null) {
                    loadingDialog?.show(supportFragmentManager)
                   
                    // Quality 100. Requested width and height of 0 with RESIZE_INSIDE, written
                    // directly to fileUri.
                    binding.cropImageView.croppedImageAsync(
                        compressFormat,
                        100,
                        0,
                        0,
                        RequestSizeOptions.RESIZE_INSIDE,
                        fileUri
                    )
                } else {
                    ViewUtils2.showMessage(binding.cropImageView, getString(R.string.image_edit_save_failed), null, 6)
                }
            }
        }
    }

    /**
     * Must be the first call in onCreate, since it performs the superclass onCreate. A holder
     * reporting itself invalid receives the default view-model creation extras.
     */
    fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val componentHolder = componentManager().getSavedStateHandleHolder()
        this.uiComponent = componentHolder
        if (componentHolder.isInvalid()) {
            componentHolder.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Double-checked locking: the lock is only taken while no instance exists, and the second null
     * check stops two threads from each creating one.
     */
    fun componentManager(): ActivityComponentManager = componentManagerInstance?: synchronized(componentLock) {
        componentManagerInstance ?: ActivityComponentManager(this).also {
            componentManagerInstance = it
        }
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Paired with inject: the framework onDestroy runs first, then the saved-state holder is
     * cleared.
     */
    fun releaseComponent() {
        super.onDestroy()
        uiComponent?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(savedInstanceState)

        // The same first-missing-view scheme as the ad container. If the crop view exists but the
        // broken-image view does not, the message names crop_image_view_broken.
        binding = run {
            val view = layoutInflater.inflate(R.layout.activity_image_edit, null, false)
            var missingId = R.id.crop_image_view
            val cropImageView = ViewFinder.findChildViewById<CropImageView>(view, R.id.crop_image_view)
            if (cropImageView != null) {
                missingId = R.id.crop_image_view_broken
                val brokenImageView = ViewFinder.findChildViewById<ImageView>(view, R.id.crop_image_view_broken)
                if (brokenImageView != null) {
                    missingId = R.id.primary_image_button
                    val primaryImageButton = ViewFinder.findChildViewById<MaterialButton>(view, R.id.primary_image_button)
                    if (primaryImageButton != null) {
                        missingId = R.id.toolbar
                        val toolbarView = ViewFinder.findChildViewById<View>(view, R.id.toolbar)
                        if (toolbarView != null) {
                            // A toolbar view that is not a MaterialToolbar fails here with
                            // ClassCastException.
                            val toolbar = toolbarView as MaterialToolbar
                            return@run ImageEditBinding(
                                view as ConstraintLayout,
                                cropImageView,
                                brokenImageView,
                                primaryImageButton,
                                ToolbarBinding(20, toolbar),
                                14
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        ViewUtils2.attachBinding(this, binding)
        setContentView(binding.root)
        loadingDialog = LoadingDialog('\u0000', 15)

        permissionHelper = StoragePermissionHelper(this).apply {
            listener = this@ImageEditActivity
        }


        // The saved-state bundle takes precedence over the launching intent's extras.
        val args = if (savedInstanceState != null && savedInstanceState.containsKey("EXTRAS_ARGUMENTS")) {
            savedInstanceState.getBundle("EXTRAS_ARGUMENTS")
        } else {
            intent.extras?.getBundle("EXTRAS_ARGUMENTS")
        }

        // A missing bundle or attachment throws NullPointerException, ending onCreate.
        val imageAttachment: ImageAttachment =
           args?.getParcelable<ImageAttachment>("IMAGE_ATTACHMENT")!!
        val toolbar: MaterialToolbar = binding.toolbar.toolbar as MaterialToolbar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            // Enable the Up button
            setDisplayHomeAsUpEnabled(true)

            setDisplayShowTitleEnabled(false)

            // Set own title
            setTitle(getString(R.string.image_edit_title))
        }

        loadImage(imageAttachment)
        binding.imageView.setOnClickListener(ClickDispatcher(29, this, imageAttachment))
        binding.primaryImageButton.setOnClickListener(ManageAdActionClickListener(9, this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_image_edit, menu)
        return true
    }


    override fun onDestroy() {
        releaseComponent()

        permissionHelper = null
        
    }

    /**
     * Every item, including unknown ones, is reported as handled. Rotations are in 90-degree
     * steps.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.image_edit_rotate_left -> binding.cropImageView.rotateImage(-90)
            R.id.image_edit_rotate_right -> binding.cropImageView.rotateImage(90)
        }
        return true
    }

    /**
     * This only ever makes the rotate items visible, never hides them.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (rotateEnabled) {
            menu.findItem(R.id.image_edit_rotate_left).setVisible(true)
            menu.findItem(R.id.image_edit_rotate_right).setVisible(true)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Results are forwarded to the helper, whose listener is this activity. After onDestroy the
     * helper is null and results are dropped.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        permissionHelper?.onRequestPermissionsResult(grantResults, requestCode)
    }

    /**
     * A grant for a storage request code retries the save that needed it.
     */
    override fun onPermissionGranted(requestCode: Int) {
        if (permissionHelper != null && StoragePermissionHelper.isPermissionRequestCode(requestCode)) {
            saveCroppedImage()
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        if (permissionHelper != null && StoragePermissionHelper.isPermissionRequestCode(requestCode)) {
            permissionHelper?.showMissingPermissionDialog(requestCode)
        }
    }
    
/**
 * Wraps the default factory with Hilt's activity factory, so view models obtained here can receive
 * injected dependencies.
 */
override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

}
