package photo

import android.net.Uri

/** Told when the camera saved a photo: `CameraLauncherObserver` hands it the photo's URI. */
interface PhotoCaptureState {
    fun onPhotoCaptured(uri: Uri?)
}
