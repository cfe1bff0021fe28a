/*
 * Converts network contact info into ContactInfo, copying label and description and mapping each
 * member through NetworkContactOptionToContactOptionMapper. A null member list yields an empty
 * list.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.ContactInfo
import com.oblera.scm.evrezo.network.ad.model.NetworkContactInfo

class NetworkContactInfoToContactInfoMapper(
    private val contactOptionMapper: NetworkContactOptionToContactOptionMapper,
) {
    fun map(networkModel: NetworkContactInfo): ContactInfo =
        ContactInfo(
            label = networkModel.label,
            description = networkModel.description,
            members = networkModel.members.orEmpty().map { contactOptionMapper.map(it) },
        )
}
