/*
 * Data holder for an analytics event named ad_problem, keyed by listing id.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class AdProblem(val listId: String): NamedItem {
    override fun eventName(): String {
        return "ad_problem"
    }
}
