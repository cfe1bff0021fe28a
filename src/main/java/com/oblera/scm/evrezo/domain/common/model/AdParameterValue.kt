package com.oblera.scm.evrezo.domain.common.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One value of an ad parameter: its key (the value's id) and its label. The older Java callers
 * read the same two as id and value.
 */
@Parcelize
class AdParameterValue(val key: String, val label: String) : Parcelable {
    @IgnoredOnParcel
    @JvmField
    val id: String = key

    @IgnoredOnParcel
    @JvmField
    val value: String = label
}
