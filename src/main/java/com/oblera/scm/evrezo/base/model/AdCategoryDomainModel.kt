/*
 * Parcelable holder for an ad category's optional id and name.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdCategoryDomainModel(
    val id: Int? = null,
    val name: String? = null
) : Parcelable
