/*
 * Supplies the gallery activity's view-model factory for kind 0, its view-model store for kind 1,
 * and its default creation extras for any other kind.
 */
package app.messaging.ui

import com.oblera.scm.evrezo.ui.messaging.view.MessagingGalleryActivity

class ActivityViewModelProvider(activity: MessagingGalleryActivity, kind: Int) : Function0<Any> {
    private val kind = kind
    private val activity = activity
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
