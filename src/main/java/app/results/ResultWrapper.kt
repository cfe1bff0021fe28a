package app.results

/**
 * A library's result holder under the decompiler's name (no served class
 * holds it): app.dialogs.SwitchAction kind 17 reads its value.
 */
interface ResultWrapper {
    val value: Any?
}
