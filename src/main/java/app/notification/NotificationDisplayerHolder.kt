package app.notification

import app.account4.AccountProvider
import app.auth.LocalAuthGateway
import com.bumptech.glide.d_2

class NotificationDisplayerHolder {
    /**
     * Reading notificationDisplayer or accountProvider before assignment throws
     * UninitializedPropertyAccessException; authGateway may stay null.
     */
    lateinit var notificationDisplayer: NotificationHelper
    var authGateway: LocalAuthGateway? = null
    lateinit var accountProvider: AccountProvider

    // The push service reads the holder the graph built through d_2.b.
    init {
        d_2.b = this
    }
}
