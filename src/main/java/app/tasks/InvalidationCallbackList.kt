@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.room.ExperimentalRoomApi::class)

package app.tasks

import android.os.RemoteCallbackList
import androidx.room.IMultiInstanceInvalidationCallback
import androidx.room.MultiInstanceInvalidationService

/**
 * A RemoteCallbackList that drops the service's entry for a callback whose process has died,
 * looked up by the callback's cookie.
 */
class InvalidationCallbackList(
    val service: MultiInstanceInvalidationService
) :
    RemoteCallbackList<IMultiInstanceInvalidationCallback>() {
    /**
     * The cookie must be the Int registered with the callback. Any other type throws
     * ClassCastException here.
     */
    override fun onCallbackDied(
        callback: IMultiInstanceInvalidationCallback,
        cookie: Any
    ) {
        service.clientNames.remove(
            cookie as Int
        )
    }
}
