/*
 * Stand-in for the chat SDK's permission-asking screen part (no registry serves the SDK's Compose UI),
 * under the decompiler's name: app.ui.callbacks.ActionLambda kind 18 logs a permission status to its
 * logger and hands the status to its permissions module.
 */
package app.notification2

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import io.getstream.log.TaggedLogger

@OptIn(ExperimentalPermissionsApi::class)
interface PermissionHost {
    val permissionsModule: PermissionsModule

    fun logger(): TaggedLogger

    interface PermissionsModule {
        fun onPermissionStatus(status: PermissionStatus)
    }
}
