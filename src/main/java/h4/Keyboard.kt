package h4

/** The keyboard handler the keyboard-aware layout opens and closes as the keyboard hides and shows. */
object Keyboard {
    @JvmField
    val handler = Handler()

    class Handler {
        /** Whether close() was the last call. */
        var isClosed = false
            private set

        fun open() {
            isClosed = false
        }

        fun close() {
            isClosed = true
        }
    }
}
