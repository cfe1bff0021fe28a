/*
 * Parcelable sealed type for box providers; convert maps a provider code to FoxPost, Hdt, Gls or
 * NoProvider.
 */
package com.oblera.scm.evrezo.d2d

import android.os.Parcelable
import com.oblera.scm.evrezo.empty

sealed class BoxProvider(open val name: String?, val friendlyNameId: Int?) : Parcelable {
    companion object {
        /**
         * Null and unrecognized codes give NoProvider; matching is exact and case-sensitive, so
         * "GLS" also gives NoProvider.
         */
        fun convert(boxProvider: String?): BoxProvider {
            return when (boxProvider) {
                null -> NoProvider
                String.empty() -> NoProvider
                "foxpost" -> FoxPost
                "hdt" -> Hdt
                "gls" -> Gls
                else -> {
                    NoProvider
                }
            }
        }
    }
}
