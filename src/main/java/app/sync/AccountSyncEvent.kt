package app.sync

/** Published on the message bus by `account.SyncAccount` once an account sync ends. */
data class AccountSyncEvent(val success: Boolean)
