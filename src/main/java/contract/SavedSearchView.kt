package contract

/** The edit screen of a saved search as its presenter drives it (the first commit lacks it). */
interface SavedSearchView {
    fun setLoadingVisible(isVisible: Boolean)

    fun showEditFailedMessage()

    fun updatePushPermissionView(isChecked: Boolean)
}
