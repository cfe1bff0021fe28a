package app.clicks

/**
 * Other names the dialog builders' callers give NavigationDialogListener: kind 6 dismisses the
 * dialog (the web-walk notice's OK), kind 7 leaves it to the dialog (the ad page's cancel).
 */
typealias DialogDismissListener = NavigationDialogListener

typealias DialogActions = NavigationDialogListener
