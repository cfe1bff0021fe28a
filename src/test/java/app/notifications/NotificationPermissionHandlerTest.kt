/*
 * Checks NotificationPermissionHandler in three states on one Robolectric activity: notifications
 * on, off without a forced request, and off with one. The handler gets a ContextPair of the
 * application context and the activity, and each execute call takes a
 * GetPushPermissionStatusRequest whose flag says whether a system prompt may be raised. The
 * NotificationManager's shadow turns notifications off between calls, and the activity's shadow
 * records any permission request, so the test can show that none is made unless the flag is true.
 */
package app.notifications

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import app.push.GetPushPermissionStatusRequest
import app.push.PushPermissionGranted
import app.push.PushPermissionRequestDefault
import app.push.PushPermissionUnavailable
import context.ContextPair
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification settings' permission check: it asks the system only when told to and notifications are off. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionHandlerTest {

    @Test
    fun grantedWhenOnAsksOnlyWhenOffAndForced() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = NotificationPermissionHandler(ContextPair(activity.applicationContext, activity))
        assertEquals(PushPermissionGranted, handler.execute(GetPushPermissionStatusRequest(false)))

        val notifications = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(notifications).setNotificationsEnabled(false)
        assertEquals(PushPermissionUnavailable, handler.execute(GetPushPermissionStatusRequest(false)))
        // No permission request is recorded yet, so an unforced call with notifications off only
        // reports PushPermissionUnavailable.
        assertNull(shadowOf(activity).lastRequestedPermission)

        // With the flag true and notifications off, the shared default instance is returned and
        // the POST_NOTIFICATIONS prompt is recorded.
        assertSame(PushPermissionRequestDefault.instance, handler.execute(GetPushPermissionStatusRequest(true)))
        assertArrayEquals(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions,
        )
    }
}
