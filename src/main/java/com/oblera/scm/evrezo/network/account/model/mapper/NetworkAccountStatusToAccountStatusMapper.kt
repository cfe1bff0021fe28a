package com.oblera.scm.evrezo.network.account.model.mapper

import account3.AccountStatus
import com.oblera.scm.evrezo.network.account.model.NetworkAccountStatus
import java.util.Date

class NetworkAccountStatusToAccountStatusMapper {
    fun map(networkModel: NetworkAccountStatus): AccountStatus {
        // Any status other than exactly "online", null included, maps to offline; a missing
        // lastSeen leaves lastSeen null.
        return AccountStatus(
            isOnline = networkModel.status == STATUS_ONLINE,
            // lastSeen comes in seconds; appending "000" turns it into milliseconds
            lastSeen = networkModel.lastSeen?.let { Date((it + "000").toLong()) },
        )
    }

    companion object {
        private const val STATUS_ONLINE = "online"
    }
}
