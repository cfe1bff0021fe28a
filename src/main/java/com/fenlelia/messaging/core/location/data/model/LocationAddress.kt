package com.fenlelia.messaging.core.location.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code. Both address strings are non-null.
 */
@Parcelize
internal class LocationAddress(val formattedAddress: String, val shortAddress: String) : Parcelable
