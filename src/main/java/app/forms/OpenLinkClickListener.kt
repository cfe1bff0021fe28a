/*
 * A link span whose click starts the given intent. When the intent is null, it shows a long toast
 * in the app typeface instead. The optional callback runs after either outcome.
 */
package app.forms

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.events.Utils
import app.ui3.ThemedLinkSpan
import com.oblera.iberica.evrezo.R

class OpenLinkClickListener(
    private val context: Context,
    private val intent: Intent?,
    private val callback: (() -> Unit)?
) : ThemedLinkSpan(context) {

    override fun onClick(textView: View) {
        val adViewIntent = intent
        if (adViewIntent != null) {
            context.startActivity(adViewIntent)
        } else {
            val appWarningMessage =
                context.getString(R.string.no_app_for_link)
            val toast = Toast.makeText(context, appWarningMessage, Toast.LENGTH_LONG)
            Utils.setToastTypeface(context, toast)
            toast.show()
        }
        // Runs even when no activity was started.
        callback?.invoke()
    }
}
