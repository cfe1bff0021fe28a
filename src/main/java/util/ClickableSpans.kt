package util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows [text] in [textView] with the first occurrence of [clickablePhrase] made a link that runs
 * [onClick] (the push permission alert calls it). A phrase the text does
 * not hold leaves the text plain.
 */
fun setClickableSpan(textView: TextView, text: String, clickablePhrase: String, onClick: () -> Unit) {
    val spannable = SpannableString(text)
    val start = text.indexOf(clickablePhrase)
    if (start > -1 && clickablePhrase.isNotEmpty()) {
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            },
            start,
            start + clickablePhrase.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    textView.text = spannable
    textView.movementMethod = LinkMovementMethod.getInstance()
}
