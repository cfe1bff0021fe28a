package deeplink

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * One kind of link the app opens (the first commit lacks the base): whether an intent is such a
 * link, and the screen it leads to, shown in the main screen as a fragment or started as an intent.
 */
abstract class DeepLinkHandler {
    abstract fun matches(intent: Intent): Boolean

    abstract fun createFragment(intent: Intent): Fragment?

    abstract fun createIntent(intent: Intent): Intent?
}
