package com.oblera.scm.evrezo.d2d

import android.os.Parcelable
import delivery2.BoxProvider
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class BoxProviderLegacy(override val name: String) : com.oblera.scm.evrezo.d2d.BoxProvider(name, null), Parcelable {

    companion object {
        const val GLS_PROVIDER_KEY = "gls"
        const val FOXPOST_PROVIDER_KEY = "foxpost"
        const val MPL_PROVIDER_KEY = "mpl"

        /**
         * Any null or unrecognised name falls back to NoProvider, never an exception.
         */
        fun convert(name: String?): BoxProviderLegacy = when (name) {
            GLS_PROVIDER_KEY -> Gls
            FOXPOST_PROVIDER_KEY -> FoxPost
            MPL_PROVIDER_KEY -> MPL
            else -> NoProvider
        }

        /**
         * Used as an expression, so a new BoxProvider constant stops this from compiling until
         * mapped.
         */
        fun convert(boxProvider: BoxProvider?) = when (boxProvider) {
            BoxProvider.GLS -> Gls
            BoxProvider.FOXPOST -> FoxPost
            BoxProvider.MPL -> MPL
            null -> NoProvider
        }
    }
}
