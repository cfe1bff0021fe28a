/*
 * Wraps a Locale so that equality, hashing and printing all go through its language tag.
 */
package locale

import java.util.Locale

class LocaleWrapper(val locale: Locale) : Any() {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true

        // Two wrappers are equal exactly when their tags match, which keeps equals consistent with
        // hashCode.
        return locale.toLanguageTag() == other.locale.toLanguageTag()

    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }

}
