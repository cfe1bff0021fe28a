/*
 * Maps carrier keys and delivery2.BoxProvider values onto a parcelable sealed set of provider
 * objects. Each object passes its key to the package's own BoxProvider, along with a friendly-name
 * string resource picked from that key by the when below. The two convert functions are the way
 * in, and any input they do not match ends in NoProvider.
 */
package com.oblera.scm.evrezo.d2d

import android.os.Parcelable
import com.oblera.iberica.evrezo.R
import delivery2.BoxProvider
import kotlinx.parcelize.Parcelize

/**
 * The superclass is this package's BoxProvider, written out in full because a bare BoxProvider in
 * this file means the imported delivery2 type that the second convert takes.
 */
@Parcelize
/**
 * Its friendly name (the carrier's short name, which the delivery success texts read through
 * `friendlyNameId!!`) is known for GLS, FoxPost and HDT.
 */
sealed class BoxProviderLegacy(override val name: String) : com.oblera.scm.evrezo.d2d.BoxProvider(
    name,
    when (name) {
        "gls" -> R.string.gls_short_company_name
        "foxpost" -> R.string.foxpost_short_company_name
        "hdt" -> R.string.hdt
        else -> null
    }
), Parcelable {

    companion object {
        const val GLS_PROVIDER_KEY = "gls"
        const val FOXPOST_PROVIDER_KEY = "foxpost"
        const val MPL_PROVIDER_KEY = "mpl"

        /**
         * Recognises only these three keys; null and every other string give NoProvider.
         */
        fun convert(name: String?): BoxProviderLegacy = when (name) {
            GLS_PROVIDER_KEY -> Gls
            FOXPOST_PROVIDER_KEY -> FoxPost
            MPL_PROVIDER_KEY -> MPL
            else -> NoProvider
        }

        /**
         * Null maps to NoProvider, and each named constant maps to the object with the matching
         * key.
         */
        fun convert(boxProvider: BoxProvider?) = when (boxProvider) {
            BoxProvider.GLS -> Gls
            BoxProvider.FOXPOST -> FoxPost
            BoxProvider.MPL -> MPL
            null -> NoProvider
        }
    }
}
