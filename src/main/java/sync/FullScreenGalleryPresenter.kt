package sync

import app.dispatch5.PreferencesManager

/**
 * What the `io` use cases keep on the device (they name it so): the last viewed ads in the
 * preferences, and the ids of the account's favourite ads once they were loaded (null until then).
 */
class FullScreenGalleryPresenter(val preferencesManager: PreferencesManager) {
    var favouriteAdIds: MutableList<Long>? = null
}
