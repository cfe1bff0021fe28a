package deeplink

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The search link (the first commit lacks the class; the activity component puts it first): a push
 * whose action is "filtered_list", as the older deep link code named it. MainActivity's deep link step
 * builds the search itself from the intent's action_* filter extras, so this link gives no screen.
 */
class DefaultLinkHandler : SearchDeeplink() {

    override fun matches(intent: Intent): Boolean = intent.getStringExtra("action") == "filtered_list"

    override fun createFragment(intent: Intent): Fragment? = null

    override fun createIntent(intent: Intent): Intent? = null
}
