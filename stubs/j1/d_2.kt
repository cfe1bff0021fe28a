package j1

/**
 * Stand-in for an unidentified library singleton under its obfuscated name: the semantics block of
 * app.ui.overlay.ActionFunction kind 14 only reads it and sets nothing.
 */
object d_2 {
    @JvmField
    val a: Unit = Unit
}
