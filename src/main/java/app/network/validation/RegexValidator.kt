package app.network.validation

import java.io.Serializable
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The single expression is wrapped so patterns always holds exactly one entry.
 */
internal class RegexValidator(regex: String?) : Serializable {

    /**
     * Compiled patterns, one per regular expression.
     */
    val patterns: Array<Pattern?>

    /**
     * Compiles the supplied regular expression.
     *
     * @param regex Regular expression that will be used to validate values.
     * @throws IllegalArgumentException if [regex] is null or empty
     */
    init {
        val regexs = arrayOf(regex)
        patterns = arrayOfNulls(regexs.size)
        for (i in regexs.indices) {
            val expression = regexs[i]
            // Throws IllegalArgumentException for null or empty input, so no slot stays null.
            require(!expression.isNullOrEmpty()) { "Regular expression[$i] is missing" }
            patterns[i] = Pattern.compile(regexs[i], 0)
        }
    }

    /**
     * Validate the given value against the supplied regular expressions.
     *
     * @param value The value to validate
     * @return Values captured by the regular expression excluding group 0 (the whole expression)
     * returned as a `String` array. A zero length array indicates a valid value
     * that didn't require capturing. A `null` indicates the value failed validation.
     */
    fun match(value: String?): Array<String?>? {
        // A null value always fails validation.
        if (value == null) {
            return null
        }
        for (regex in patterns) {
            var matcher: Matcher = regex!!.matcher(value)
            // matches() requires the whole value to match, not just a substring.
            if (matcher.matches()) {
                val count: Int = matcher.groupCount()
                // Groups that did not take part in the match stay null. For example, "(\d+)-(\d+)"
                // on "12-34" gives ["12", "34"].
                val groups = arrayOfNulls<String>(count)
                var j = 0
                while (j < count) {
                    groups[j] = matcher.group(j + 1)
                    j++
                }
                return groups
            }
        }
        return null
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("RegexValidator{")
        var i = 0
        while (i < patterns.size) {
            if (i > 0) {
                stringBuilder.append(",")
            }
            stringBuilder.append(patterns[i]!!.pattern())
            i++
        }
        stringBuilder.append("}")
        return stringBuilder.toString()
    }

    companion object {
        /**
         * Keep fixed so serialized instances stay readable.
         */
        private const val serialVersionUID = -8832409930574867162L
    }
}
