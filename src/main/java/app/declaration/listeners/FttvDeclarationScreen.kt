package app.declaration.listeners

/**
 * The declaration screen as its two forms (FTTV and DAC7) hold it: it sets up the screen's
 * loading dialog.
 */
interface FttvDeclarationScreen {
    fun setupFragments()
}
