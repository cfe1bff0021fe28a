/*
 * Records whether an account is online and, optionally, when it was last seen.
 */
package account3

import java.util.Date

data class AccountStatus(
    val isOnline: Boolean,
    val lastSeen: Date?
)
