package spans

import android.text.Spannable
import android.text.SpannableString

/**
 * The link helpers the info dialogs call on their texts (the chat
 * helper's findRange and applySpan under these names): the range of the first occurrence of [tag]
 * (start -1 when absent), and a span set over such a range when it was found.
 */
fun String.findRange(tag: String): Pair<Int, Int> {
    val start = indexOf(tag)
    return Pair(start, tag.length + start)
}

fun SpannableString.applyLinkSpan(span: Any, range: Pair<Int, Int>) {
    if (range.first > -1 && range.second > -1) {
        setSpan(span, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
