package app.account2

import app.sync.AccountSyncEvent as AccountMessage
import android.content.Context
import app.account4.AccountProvider
import com.squareup.otto.Subscribe
import com.google.android.gms.internal.ads.kx_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.account.view.AccountPictureChangeActivity
import com.oblera.scm.evrezo.utils.MessageBus
import picturestate.PictureState
import account.DeleteProfilePictureCall
import account.UploadProfilePictureCall
import accountpicture.AccountPictureView
import android.content.Intent
import android.net.Uri
import app.forms.StoragePermissionHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * Reacts to account messages from the bus until g unregisters it.
 */
class AccountPicturePresenter(val accountProvider: AccountProvider, val messageBus: MessageBus, val pictureUseCase: UploadProfilePictureCall, val avatarUseCase: DeleteProfilePictureCall, val context: Context) : kx_2(6, false) {
    var uiState: PictureState? = null

    fun refreshAvatar() {
    var img = accountProvider.fetchAccountDetails().profilePicture
    var url = img?.url

(a as AccountPictureChangeActivity?)?.also {
    // Without a url the placeholder is set directly, and submit is disabled below.
    if (url != null) {
        it.appDependency.load(url)
            .placeholder(R.drawable.avatar_placeholder)
            .into(it.binding.avatar as ShapeableImageView)

    } else {
        (it.binding.avatar as ShapeableImageView).setImageResource(R.drawable.avatar_placeholder)
    }
}

        (a as AccountPictureChangeActivity?)?.also {
            (it.binding.submit as MaterialButton).isEnabled = url != null
        }
   }

    override fun g() {
        // After this, account messages no longer refresh this presenter.
        messageBus.unregister(this)
        super.g()
    }

    /**
     * Missing from the first commit (the picture screen calls it once a source is chosen, and again
     * when the storage permission is granted): the chosen source's picker opens as soon as storage
     * may be read; until then the helper asks for the permission.
     */
    fun launchImagePickerIfNeeded(permissionHelper: StoragePermissionHelper?) {
        val source = uiState?.source ?: return
        if (permissionHelper == null || permissionHelper.requestStoragePermissions()) {
            (a as AccountPictureView?)?.launchImagePicker(source)
        }
    }

    /** A refused storage permission is explained by the helper. */
    fun showMissingPermissionDialog(permissionHelper: StoragePermissionHelper?, requestCode: Int) {
        permissionHelper?.showMissingPermissionDialog(requestCode)
    }

    /**
     * Missing from the first commit (the picture screen hands it every accepted result): the image
     * a picker app returned, else the camera's photo at [cameraImageUri], is copied to a file and
     * uploaded; handlers 0 and 1 show the outcome.
     */
    fun onImageResult(cameraImageUri: Uri?, data: Intent?) {
        val uri = data?.data ?: cameraImageUri ?: return
        (a as AccountPictureView?)?.setLoading(true)
        disposables.add(
            Single.fromCallable { copyToFile(uri) }
                .flatMap { file -> pictureUseCase.single(file) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerDispatcher(0, PictureResultHandler(0, this)), ConsumerDispatcher(1, PictureResultHandler(1, this)))
        )
    }

    private fun copyToFile(uri: Uri): File {
        val file = File.createTempFile("profile_picture", ".jpg", context.cacheDir)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    @Subscribe
    fun onAccountResponse(accountMessage: AccountMessage) {
       // Each account message redraws the avatar and submit state from the provider, not from the
       // message.
       refreshAvatar()
    }
}
