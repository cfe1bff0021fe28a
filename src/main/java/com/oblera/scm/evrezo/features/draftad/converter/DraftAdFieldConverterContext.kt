/*
 * Carries the mutable field map that converters edit, plus an optional box provider.
 */
package com.oblera.scm.evrezo.features.draftad.converter

import com.oblera.scm.evrezo.d2d.BoxProvider

data class DraftAdFieldConverterContext(
    val fields: MutableMap<String, Any>,
    val boxProvider: BoxProvider?,
)
