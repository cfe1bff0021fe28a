/*
 * Data holder for an analytics event named failed_login, carrying the error message.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class FailedLogin(val errorMessage: String): NamedItem {
    override fun eventName(): String {
        return "failed_login"
    }
}
