/*
 * Finishes a notification once an image load ends. On success the loaded bitmap is added as a
 * big-picture style, and on failure the builder is posted unchanged, so the notification appears
 * either way.
 */
package app.notification

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class NotificationIconTarget(
    private val notificationDisplayer: NotificationHelper,
    private val notificationBuilder: NotificationCompat.Builder
) : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val bitmap = resource as Bitmap
        notificationDisplayer.showNotification(
            notificationBuilder.apply {
                this.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            }
        )
        // Returning false lets Glide go on to update the target as it normally would.
        return false
    }

    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        notificationDisplayer.showNotification(notificationBuilder)
        return false
    }
}
