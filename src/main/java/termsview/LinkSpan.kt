package termsview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui3.ThemedLinkSpan

/**
 * Missing from the first commit (terms.TermsDialogCallback wraps each link of the terms text in
 * one, kind 0 with the link's url and the activity): a tap opens the link in the browser. Kind 1
 * (the account page's privacy link) holds the action to run instead of a url.
 */
class LinkSpan(val kind: Int, val first: Any?, val second: Any?) : ThemedLinkSpan(second as Activity) {
    override fun onClick(widget: View) {
        if (kind == 1) return (first as () -> Unit)()
        (second as Activity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(first as String)))
    }
}
