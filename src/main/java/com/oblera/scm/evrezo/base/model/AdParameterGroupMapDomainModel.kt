package com.oblera.scm.evrezo.base.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The domain side of [AdParameterGroupMapModel], as its converter
 * builds it (only the contact information group).
 */
@Parcelize
data class AdParameterGroupMapDomainModel(
    val contactInfo: AdParameterGroupDomainModel? = null
) : Parcelable
