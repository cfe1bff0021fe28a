package com.oblera.scm.evrezo.domain.config.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The configuration of one search or form field, as a ParameterValue carries it: the field's
 * parameter name.
 */
@Parcelize
class FieldConfig(@JvmField val name: String) : Parcelable
