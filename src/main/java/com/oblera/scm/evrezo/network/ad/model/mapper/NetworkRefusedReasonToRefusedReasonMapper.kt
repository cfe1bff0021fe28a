/*
 * Turns a network property into a RefusedReason. A missing value yields null instead of a reason,
 * and a missing label becomes an empty string.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.RefusedReason
import com.oblera.scm.evrezo.network.common.model.NetworkProperty

class NetworkRefusedReasonToRefusedReasonMapper {

    fun map(networkModel: NetworkProperty): RefusedReason? =
        networkModel.value?.let {
            RefusedReason(
                value = it,
                label = networkModel.label.orEmpty(),
            )
        }
}
