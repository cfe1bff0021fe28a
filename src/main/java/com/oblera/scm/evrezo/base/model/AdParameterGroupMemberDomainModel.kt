package com.oblera.scm.evrezo.base.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The domain side of [AdParameterGroupMemberModel], in the order its
 * converter passes the fields.
 */
@Parcelize
data class AdParameterGroupMemberDomainModel(
    val name: String? = null,
    val label: String? = null,
    val value: String? = null,
    val type: String? = null,
    val order: Int? = null
) : Parcelable
