/*
 * Parcelable ad summary whose fields are all nullable except the flag `isHdt`, which defaults to
 * false.
 */
package com.oblera.scm.evrezo.d2d.flow.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdSample @JvmOverloads constructor(
    val imageUrl: String?,
    val title: String?,
    val price: Long?,
    val categoryId: Int?,
    val isHdt: Boolean = false
) : Parcelable
