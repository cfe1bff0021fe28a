/*
 * Stand-in for a library's event sink that R8 merged into the app's app.ui.compose4.SwitchingLambda
 * (kind 21 sends each event on, consuming consumable ones first; no served package holds the names):
 * the sink keeps what it was sent.
 */
package input

class EventSink {
    val sent = ArrayList<Any?>()

    fun send(event: Any?) {
        sent.add(event)
    }
}
