package app.logging

/**
 * The app's hook for failures worth a note in its logs: [listener] is told of each one (the form
 * validator tells it of a validation message it cannot word); by default nobody listens.
 */
object Logging {
    fun interface Listener {
        fun log()
    }

    @JvmStatic
    var listener: Listener = Listener {}
}
