/*
 * Lets the user view, upload or delete a profile picture, acting as the view side of a presenter
 * that does the work. onCreate builds the screen, wires the three buttons through click listeners
 * with codes 0 to 2, hands itself to the presenter and registers the presenter on its message bus.
 * Permission results pass through StoragePermissionHelper back into onPermissionGranted or
 * onPermissionDenied, which hand off to the presenter. launchImagePicker stores the camera output
 * URI in cameraImageUri, and onActivityResult passes that URI and the returned intent to the
 * presenter. The presenter updates the screen through setLoading and showUploadError.
 */
package com.oblera.scm.evrezo.features.account.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ActivityAccountPictureChangeBinding

import app.account2.AccountPictureClickListener
import app.account2.AccountPicturePresenter
import accountpicture.AccountPictureView
import com.squareup.picasso.Picasso as AppDependency
import app.graphics.GraphicsUtils
import intents.PictureIntents
import logging.LogHolder
import app.forms.StoragePermissionHelper
import picture.PictureSource
import app.ui.util.ViewUtils2

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.clicks.ActivityInjector

import java.io.File

import javax.inject.Inject

@AndroidEntryPoint
class AccountPictureChangeActivity : AppCompatActivity(), AccountPictureView, GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 9) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Added in init because ComponentActivity fires context-available listeners inside
        // super.onCreate, so this listener runs before onCreate reads the injected presenter.
        addOnContextAvailableListener(ActivityInjector(this, 9))
    }

    @Inject
    lateinit var appDependency: AppDependency

    @Inject
    lateinit var presenter: AccountPicturePresenter
    lateinit var binding: ActivityAccountPictureChangeBinding
    /**
     * Nullable so onDestroy can drop it; every callback below checks it for null first.
     */
    var permissionHelper: StoragePermissionHelper? = null

    /**
     * Overwritten on each launchImagePicker call and read only when a result comes back.
     */
    private var cameraImageUri: Uri? = null

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountPictureChangeBinding.inflate(layoutInflater)
        ViewUtils2.applyRootMarginsNoBottom(this, binding)
        ViewUtils2.applyBottomInset(binding.buttonDone)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.account_change_profile_picture_title)
        }

        permissionHelper = StoragePermissionHelper(this).also {
            it.listener = this
        }

        binding.apply {
            buttonDone.setOnClickListener(AccountPictureClickListener(this@AccountPictureChangeActivity, 0))
            buttonDelete.setOnClickListener(AccountPictureClickListener(this@AccountPictureChangeActivity, 1))
            buttonUpload.setOnClickListener(AccountPictureClickListener(this@AccountPictureChangeActivity, 2))
            validImageFormatsInfoBox.textViewInfo.setText(getString(R.string.picture_format_info))
        }
        // The view is assigned before refreshAvatar so the presenter has a screen to report to.
        presenter.view = this
        presenter.refreshAvatar()
        presenter.messageBus.register(presenter)
    }

    override fun onDestroy() {
        presenter.g()
        // After this, late permission callbacks do nothing because they test for null.
        permissionHelper = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> // The Up button closes the screen
                finish()
        }
        // Returns true for every menu item, not only Up.
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(grantResults, requestCode)
    }
    //endregion

    override fun onPermissionGranted(requestCode: Int) {
        // Only request codes the helper recognises lead to the picker; any other code is ignored.
        if (permissionHelper != null && StoragePermissionHelper.isPermissionRequestCode(requestCode)) {
            presenter.launchImagePickerIfNeeded(permissionHelper)
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        if (permissionHelper != null && StoragePermissionHelper.isPermissionRequestCode(requestCode)) {
            presenter.showMissingPermissionDialog(permissionHelper, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are dropped, so the presenter sees only RESULT_OK results.
        if (resultCode == Activity.RESULT_OK) {
            presenter.onImageResult(cameraImageUri, data)
        }
    }

    override fun launchImagePicker(option: PictureSource) {
        LogHolder.instance.debug("launchImagePicker(): $option")

        // Declared outside the try so the catch block can remove a file that was already created.
        var photoFile: File? = null
        try {
            photoFile = GraphicsUtils.createImageFile()
            // A file and URI are made for both sources, even the gallery, which never writes to
            // them.
            cameraImageUri = GraphicsUtils.getFileUri(this, photoFile)
            val intent = when (option) {
                PictureSource.CAMERA -> PictureIntents.cameraIntent(this, cameraImageUri)
                PictureSource.OTHERS -> PictureIntents.galleryIntent(this)
            }
            // Request code depends on the picture source
            val requestCode = when (option) {
                // onActivityResult does not check these codes, so both sources reach the same
                // presenter.onImageResult call.
                PictureSource.CAMERA -> 5000
                PictureSource.OTHERS -> 2526
            }
            startActivityForResult(intent, requestCode)
        } catch (ex: Exception) {
            LogHolder.instance.error("Could not launch picture image picker")
            // Deletes the file only if it exists; the path is reported only when that delete
            // fails.
            if (photoFile != null && photoFile.exists() && !photoFile.delete()) {
                LogHolder.instance.report(photoFile.absolutePath)
            }
        }
    }

    override fun setLoading(load: Boolean) {
        // INVISIBLE keeps the indicator's layout space. The Done button stays enabled while
        // loading.
        binding.progressIndicator.visibility = if (load) View.VISIBLE else View.INVISIBLE
        binding.buttonDelete.isEnabled = !load
        binding.buttonUpload.isEnabled = !load
    }

    override fun showUploadError() {
        ViewUtils2.showSnackbarRes(binding.root, R.string.try_again_gentle)
    }

    companion object {
        /** Read by AccountPictureClickListener (R8's class-initialisation marker). */
        @JvmField
        val classMarker = 0
    }

}
