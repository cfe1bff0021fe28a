package chat.ui.layout

import com.facebook.appevents.internal.FileDownloadTask
import java.io.File

/**
 * The Facebook SDK's file download callback (`FileDownloadTask.Callback`) as the model-file loaders
 * R8 merged into the app implement it: they name its one step [onFileDownloaded].
 */
interface DownloadCallback : FileDownloadTask.Callback {
    fun onFileDownloaded(file: File)

    override fun onComplete(file: File) = onFileDownloaded(file)
}

/** The SDK's file download task under the name those loaders start it by. */
typealias DownloadTask = FileDownloadTask
