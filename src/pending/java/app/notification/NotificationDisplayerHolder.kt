package app.notification

import app.account4.AccountProvider
import app.auth.LocalAuthGateway

class NotificationDisplayerHolder {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException; the other two
     * may stay null.
     */
    lateinit var notificationDisplayer: NotificationHelper
    var authGateway: LocalAuthGateway? = null
    var accountProvider: AccountProvider? = null
}
