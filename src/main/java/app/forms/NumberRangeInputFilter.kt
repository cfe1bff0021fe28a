package app.forms

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class NumberRangeInputFilter : InputFilter {
    /**
     * Returning null accepts the edit and "" rejects it. A deletion is always accepted, so the
     * field can be emptied. Otherwise whitespace is stripped, then dest with dstart..dend replaced
     * by source start..end must parse into 1..9999999999. For example, "4" typed at the end of
     * "12 3" gives 1234, which is accepted, while "0" is rejected.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (start == end) return null
        try {
            val edited = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
            val checkNumber = Pattern.compile("\\s").matcher(edited).replaceAll("")
            val input = checkNumber.toLongOrNull()
            if (input != null && input in NUM_RANGE_MIN..NUM_RANGE_MAX)
                return null
        } catch (nfe: NumberFormatException) {
            nfe.printStackTrace()
        }
        return ""
    }

    companion object {
        private const val NUM_RANGE_MIN = 1L
        private const val NUM_RANGE_MAX = 9999999999L
    }
}
