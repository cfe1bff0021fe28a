package com.oblera.scm.evrezo.base.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The domain side of [AdParameterGroupModel], in the order its
 * converter passes the fields.
 */
@Parcelize
data class AdParameterGroupDomainModel(
    val label: String? = null,
    val description: String? = null,
    val members: List<AdParameterGroupMemberDomainModel?>? = null
) : Parcelable
