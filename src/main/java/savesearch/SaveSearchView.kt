package savesearch

/** The save search screen as its presenter drives it. */
interface SaveSearchView {
    /** Shows the push panel in place of the form; [showAlert] asks for the push permission's state again. */
    fun updatePushAlert(showAlert: Boolean)

    fun showSaveError()

    fun setProgressVisible(isVisible: Boolean)
}
