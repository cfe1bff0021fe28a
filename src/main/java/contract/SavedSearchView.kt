package contract

/** The edit screen of a saved search as its presenter drives it. */
interface SavedSearchView {
    fun setLoadingVisible(isVisible: Boolean)

    fun showEditFailedMessage()

    fun updatePushPermissionView(isChecked: Boolean)
}
