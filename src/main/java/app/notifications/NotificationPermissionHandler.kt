/*
 * Reports whether push notifications can be shown, and asks for the POST_NOTIFICATIONS permission
 * when the caller forces it. Enabled notifications give PushPermissionGranted. Disabled ones with
 * forceRequest go through requestNotificationPermission, and any other case gives
 * PushPermissionUnavailable. requestStatus exposes the same answer as an Rx stream by blocking on
 * execute.
 */
package app.notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.network.SafeSuspendCall
import app.push.GetPushPermissionStatusRequest
import app.push.PushPermissionGranted
import app.push.PushPermissionRequestDefault
import app.push.PushPermissionResult
import app.push.PushPermissionUnavailable
import context.ContextPair
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.runBlocking

class NotificationPermissionHandler(
    private val gateway: ContextPair,
) : SafeSuspendCall<GetPushPermissionStatusRequest, PushPermissionResult>() {

    override suspend fun execute(request: GetPushPermissionStatusRequest) =
        when {
            // Checked first, so a forced request happens only while notifications are off; when
            // they are on, forceRequest is ignored.
            !NotificationManagerCompat.from(gateway.context).areNotificationsEnabled() &&
                request.forceRequest -> requestNotificationPermission(gateway.activityContext)
            NotificationManagerCompat.from(gateway.context).areNotificationsEnabled() ->
                PushPermissionGranted
            else -> PushPermissionUnavailable
        }

    private fun requestNotificationPermission(activityContext: Context): PushPermissionResult =
        if (Build.VERSION.SDK_INT > 32) {
            // If the permission is already granted while notifications are still off, no dialog
            // appears, yet the same default result is returned.
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // activityContext must be an Activity here, or this cast throws
                // ClassCastException.
                val activity = activityContext as Activity
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // The user's answer arrives later in the Activity's onRequestPermissionsResult
                    // with this request code; this method does not wait for it.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        994455
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        994455
                    )
                }
            }
            // Returned at once, so it never reflects what the user chose.
            PushPermissionRequestDefault.instance
        } else {
            PushPermissionUnavailable
        }

    /** The same status as an Rx stream, for the push permission banner's presenter. */
    fun requestStatus(request: GetPushPermissionStatusRequest): Observable<PushPermissionResult> =
        Observable.fromCallable { runBlocking { execute(request) } }
}
