package app.notification

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import pc.f_2
import qc.c_2
import zb.v_2

class NotificationIconTarget(
    private val notificationDisplayer: NotificationHelper,
    private val notificationBuilder: NotificationCompat.Builder
) : f_2 {
    override fun g(dataSource: Int, resource: Any, model: Any) {
        // Throws ClassCastException unless the loaded resource is a Bitmap.
        val bitmap = resource as Bitmap
        notificationDisplayer.showNotification(
            notificationBuilder.apply {
                this.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            }
        )
    }

    override fun l(error: v_2?, target: c_2) {
        // On a failed load the notification is still shown, just without the big picture.
        notificationDisplayer.showNotification(notificationBuilder)
    }
}
