package app.chat.compose

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.oblera.scm.evrezo.features.account.view.AccountPictureChangeActivity
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView
import imagesource.ImageSourceSelectorDialog
import picture.PictureSource
import picturestate.PictureState

/**
 * R8's merged two-argument callback, [kind] picking the branch (its
 * other kinds, the ad form's checkbox rows and the measure cache's block, are for their screens to
 * add). Kind 19 is the ad form's image source choice. Kind 20 is the profile picture screen's image source choice, a fragment result (its key
 * and bundle): the choice is kept and the picker opens, the storage permission asked for first.
 */
class SwitchLambda(val kind: Int, val target: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        if (kind == 19) {
            // The ad form's image source choice: the camera, or the system's image picker.
            val form = target as ImageUploadFormView
            when (BundleCompat.getSerializable(second as Bundle, ImageSourceSelectorDialog.SOURCE, PictureSource::class.java)) {
                PictureSource.CAMERA -> form.cameraLauncherProxy.launchCamera()
                PictureSource.OTHERS -> form.imageSelectorLauncherProxy.launchImageSelector()
                null -> Unit
            }
            return Unit
        }
        val activity = target as AccountPictureChangeActivity
        val source = BundleCompat.getSerializable(second as Bundle, ImageSourceSelectorDialog.SOURCE, PictureSource::class.java)
        if (source != null) {
            activity.presenter.uiState = PictureState(source)
            activity.presenter.launchImagePickerIfNeeded(activity.permissionHelper)
        }
        return Unit
    }
}
