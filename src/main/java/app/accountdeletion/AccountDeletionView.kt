package app.accountdeletion

/**
 * The account-deletion screen as its presenter's view
 * (app.clicks.OnClickDispatcher kind 0 asks to confirm only while one is attached).
 */
interface AccountDeletionView
