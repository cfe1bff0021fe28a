/*
 * Maps a nullable provider id string to one of the fixed BoxProviderLegacy objects.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.Hdt
import com.oblera.scm.evrezo.d2d.NoProvider

class NetworkBoxProviderToBoxProviderMapper {
    fun map(providerId: String?): BoxProviderLegacy {
        // Matching is exact and case-sensitive, so null, empty and unrecognised ids, including
        // "GLS" in upper case, all end as NoProvider.
        return if (providerId == null || providerId == "") {
            NoProvider
        } else if (providerId == "gls") {
            Gls
        } else if (providerId == "hdt") {
            Hdt
        } else if (providerId == "foxpost") {
            FoxPost
        } else {
            NoProvider
        }
    }
}
