/*
 * Filters incoming push messages before display. It logs every data entry and reports "logged_out"
 * when no account is signed in. It then checks that the message's user_sha1 matches a digest of
 * the current account id joined with the Signal token. On a mismatch it reports and re-subscribes;
 * otherwise messages with a recognised action and style go to AndroidNotificationDisplayer, and
 * the rest are reported as "unknown_type".
 */
package com.oblera.scm.evrezo.features.pushnotification.signal

import com.google.firebase.messaging.RemoteMessage
import com.oblera.hungary.signal.NotificationReceiver
import com.oblera.hungary.signal.SignalConfig
import com.oblera.hungary.signal.toSha1
import com.oblera.scm.evrezo.M
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultNotificationReceiver @Inject constructor(
    private val notificationDisplayer: AndroidNotificationDisplayer
) : NotificationReceiver {

    override fun handle(remoteMessage: RemoteMessage) {
        Timber.tag(javaClass.simpleName).d("Remote Message data keys:")
        remoteMessage.data.forEach {
            Timber.tag(javaClass.simpleName)
                .d(String.format("%s - %s", it.key, it.value))
        }

        if (M.getAccountManager().isSignedIn) {
            with(remoteMessage.data) {
                // A null token becomes empty, so the expected value is then the toSha1 of the
                // account id alone; with id "42" and token "abc" the hashed input is "42abc".
                val token = SignalConfig.token.orEmpty()
                if (get("user_sha1") != (
                            "${M.getAccountManager().accountId}$token"
                            ).toSha1()
                ) {
                    notificationDisplayer.sendAnalyticsToSignal("mismatch")

                    // The message was meant for another session, so re-subscribe this one
                    notificationDisplayer.subscribeToSignal(M.getAccountManager().token, token)
                    return
                }

                if (shouldShowNotification(this)) {
                    notificationDisplayer.show(remoteMessage)
                } else {
                    notificationDisplayer.sendAnalyticsToSignal("unknown_type")
                }
            }
        } else {
            notificationDisplayer.sendAnalyticsToSignal("logged_out")
        }
    }

    /**
     * Both fields must match: action "retention" with style "media" passes, but the same action
     * with no style gives null and fails.
     */
    private fun shouldShowNotification(map: Map<String, String>) =
        (map["action"] == "retention"
                || map["action"] == "ad_insertion"
                || map["action"] == "message_center"
                || map["action"] == "d2d_tracking")
                && (map["style"] == "simple"
                || map["style"] == "expandable_text"
                || map["style"] == "media")
}
