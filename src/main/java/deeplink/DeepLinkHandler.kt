package deeplink

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * One route of the links MainActivity is started with: whether it takes the intent, and the
 * fragment or the activity intent it opens (a fragment wins when a route gives both).
 */
abstract class DeepLinkHandler {
    abstract fun matches(intent: Intent): Boolean

    abstract fun createFragment(intent: Intent): Fragment?

    abstract fun createIntent(intent: Intent): Intent?
}

/** A route whose link MainActivity turns into a search from the intent's filter extras. */
abstract class SearchDeeplink : DeepLinkHandler()
