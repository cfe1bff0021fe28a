package photo

import android.net.Uri

/** Told when the camera saved a photo (the first commit lacks it): `CameraLauncherObserver` hands it the photo's URI. */
interface PhotoCaptureState {
    fun onPhotoCaptured(uri: Uri?)
}
