/*
 * Data holder for an analytics event named failed_sign_up, carrying the error message.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class FailedSignUp(val errorMessage: String): NamedItem {
    override fun eventName(): String {
        return "failed_sign_up"
    }
}
