/*
 * Converts one network contact option into a ContactOption. The type code is matched against the
 * ContactType entries, and UNKNOWN is used when none matches. All other fields are copied
 * unchanged.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.ContactOption
import app.ads3.ContactType
import com.oblera.scm.evrezo.network.ad.model.NetworkContactOption

class NetworkContactOptionToContactOptionMapper {

    fun map(networkModel: NetworkContactOption): ContactOption =
        ContactOption(
            type = ContactType.values().find { it.value == networkModel.type }
                ?: ContactType.UNKNOWN,
            name = networkModel.name,
            label = networkModel.label,
            value = networkModel.value,
            order = networkModel.order,
        )
}
