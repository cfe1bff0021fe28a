package app.text

/**
 * A library's lazily made text under the decompiler's name (no served class
 * holds it): app.dialogs.SwitchAction kind 5 reads the text.
 */
interface LazyText {
    val lazyText: Lazy<*>
}
