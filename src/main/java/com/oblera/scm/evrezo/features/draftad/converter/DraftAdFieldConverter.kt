/*
 * Implementations rewrite the shared field map in place, once for each direction.
 */
package com.oblera.scm.evrezo.features.draftad.converter

interface DraftAdFieldConverter {
    fun convertToAd(context: DraftAdFieldConverterContext)

    fun convertToDraftAd(context: DraftAdFieldConverterContext)
}
