package app.analytics2

import app.analytics.item.NamedItem

data class SignUp(
    val method: SignUpMethod,
    val email: String
): NamedItem {
    /**
     * The name is constant whatever method is used; method stays a separate field.
     */
    override fun eventName(): String {
        return "sign_up"
    }
}
