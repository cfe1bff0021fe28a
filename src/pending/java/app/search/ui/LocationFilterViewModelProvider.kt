/*
 * Returns LocationFilterActivity's default ViewModel factory (kind 0), its ViewModel store (kind
 * 1) or its default creation extras (any other kind).
 */
package app.search.ui

import com.oblera.scm.evrezo.ui.search.view.LocationFilterActivity

class LocationFilterViewModelProvider(
    private val activity: LocationFilterActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.getDefaultViewModelProviderFactory()
            1 -> activity.getViewModelStore()
            else -> activity.getDefaultViewModelCreationExtras()
        }
    }
}
