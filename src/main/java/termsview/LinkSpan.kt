package termsview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui3.ThemedLinkSpan

/**
 * Missing from the first commit (terms.TermsDialogCallback wraps each link of the terms text in
 * one, kind 0 with the link's url and the activity): a tap opens the link in the browser.
 */
class LinkSpan(val kind: Int, val first: Any?, val second: Any?) : ThemedLinkSpan(second as Activity) {
    override fun onClick(widget: View) {
        (second as Activity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(first as String)))
    }
}
