package app.taxform

/**
 * The declaration screen as its account presenter drives it: shown empty when the account could
 * not be loaded.
 */
interface DeclarationScreen {
    fun showNoInternetState()
}
