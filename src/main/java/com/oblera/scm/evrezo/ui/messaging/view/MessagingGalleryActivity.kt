/*
 * Shows message attachments in a Compose gallery and saves chosen ones to the public Downloads
 * folder through the system DownloadManager. The screen gets the activity itself. onCreate
 * collects the view model's downloadRequests and passes each attachment to downloadAttachment,
 * which derives a file name and enqueues the download. Permission results from resultLauncher go
 * back to the view model.
 */
package com.oblera.scm.evrezo.ui.messaging.view

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import messaging3.MessageAttachment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.chat.sync.ChannelLoadViewModel

@AndroidEntryPoint
class MessagingGalleryActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /** Hilt's base members, which ActivityInjector (kind 15) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()


    val viewModel: ChannelLoadViewModel by viewModels()

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires; each boolean grant result goes to onActivityResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        viewModel.onActivityResult(result)
    }

    fun downloadAttachment(attachment: MessageAttachment) {
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // Example: with no name and url ".../img/photo.jpg?x=1", the segment after the last "/" is
        // "photo.jpg?x=1", and cutting at the last "?" gives "photo.jpg". A name "a/b.png" becomes
        // "b.png".
        val url = attachment.imageUrl
        // Without a name, fall back to the last path segment of the URL, minus any query
        // Only the final path segment is kept as the file name inside Downloads
        val name = (attachment.name
            ?: url?.substringAfterLast("/", "")
                ?.takeIf { it.isNotBlank() }
                ?.substringBeforeLast("?"))
            ?.substringAfterLast("/")
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
        // The name is null for a null name with a null url, a url ending in "/", or a name of ".",
        // ".." or blank; nothing is enqueued then.
        if (name == null) return

        // The download id returned by enqueue is not kept; the system notification shows while the
        // download runs and after it completes.
        downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            MessagingGalleryScreen(this)
        }

        lifecycleScope.launch {
            // Runs on the main thread in lifecycleScope until the activity is destroyed; each
            // emitted attachment becomes its own enqueued download.
            viewModel.downloadRequests.collect { attachment ->
                downloadAttachment(attachment)
            }
        }
    }
}
