/*
 * Wraps an activity-result registration for the multi-select picker and ties it to a lifecycle:
 * onCreate registers a StartActivityForResult launcher with the registry, and onDestroy drops the
 * result handler and unregisters.
 */
package app.multiselect

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch.BoundReferenceInvoker
import app.dispatch4.CallbackDispatcher
import java.util.UUID

class MultiSelectResultLauncher(
    val registry: ActivityResultRegistry,
    val activityContext: Context,
    
) : DefaultLifecycleObserver {
    lateinit var launcher: ActivityResultLauncher<Intent>

    var resultHandler: BoundReferenceInvoker? = null

    override fun onCreate(owner: LifecycleOwner) {
        // A random UUID suffix gives each instance its own registry key, so two launchers do not
        // share a registration.
        val key = "multi_checkbox_launcher" + UUID.randomUUID()
        launcher = registry.register(key, owner, ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(13, this))
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        resultHandler = null
        // launcher is lateinit, so this expects onCreate to have run first.
        launcher.unregister()
    }
}
