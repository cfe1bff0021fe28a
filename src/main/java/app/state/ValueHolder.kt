package app.state

/**
 * A library's value holder under the decompiler's name (no served class
 * holds it): app.dialogs.SwitchAction kind 4 reads its value.
 */
interface ValueHolder {
    val value: Any?
}
