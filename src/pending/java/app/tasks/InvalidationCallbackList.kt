package app.tasks

import android.os.RemoteCallbackList
import androidx.room.MultiInstanceInvalidationService

/**
 * A RemoteCallbackList that drops the service's entry for a callback whose process has died,
 * looked up by the callback's cookie.
 */
class InvalidationCallbackList(
    val service: MultiInstanceInvalidationService
) :
    RemoteCallbackList<r6.d_2>() {
    /**
     * The cookie must be the Int registered with the callback. Any other type throws
     * ClassCastException here.
     */
    override fun onCallbackDied(
        callback: r6.d_2,
        cookie: Any
    ) {
        service.b.remove(
            cookie as Int
        )
    }
}
