package app.logging

/**
 * The app's hook for failures worth a note in its logs: [listener] is told of each one (the form
 * validator tells it of a validation message it cannot word, app.ui2.MultiCaseLambda kind 11 of an
 * error); by default nobody listens.
 */
object Logging {
    fun interface Listener {
        fun log(vararg args: Any?)
    }

    @JvmStatic
    var listener: Listener = Listener {}

    /** The same hook under the name app.ui2.MultiCaseLambda kind 11 (an error callback) reads it by. */
    @JvmStatic
    val logger: Listener get() = listener
}
