package app.forms

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class NumberRangeInputFilter : InputFilter {
    /**
     * Returning null accepts the edit and "" rejects it. Whitespace is stripped, then dest
     * followed by source must parse into 1..9999999999. For example, dest "12 3" plus source "4"
     * gives 1234, which is accepted, while "0" is rejected.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            val checkNumber = Pattern.compile("\\s").matcher(dest).replaceAll("") +
                Pattern.compile("\\s").matcher(source).replaceAll("")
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
