/*
 * Turns a network property into a DeleteReason. It returns null when the value is missing, and a
 * missing label becomes an empty string.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.DeleteReason
import com.oblera.scm.evrezo.network.common.model.NetworkProperty

class NetworkDeleteReasonToDeleteReasonMapper {

    fun map(networkModel: NetworkProperty): DeleteReason? =
        networkModel.value?.let {
            DeleteReason(
                value = it,
                label = networkModel.label.orEmpty(),
            )
        }
}
