package resolver

import app.subscription.ActivityFullscreenGalleryBinding

/**
 * Maps a merged view binding to the object that serves it (app.dispatch4.CallbackDispatcher
 * answers its delegate).
 */
interface BindingResolver {
    fun resolve(binding: ActivityFullscreenGalleryBinding): Any
}
