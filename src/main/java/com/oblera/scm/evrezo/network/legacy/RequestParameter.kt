/*
 * One request key with its list of values and a type, parcelable through Parcelize and also
 * Java-serializable.
 */
package com.oblera.scm.evrezo.network.legacy

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonAlias
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestParameter(
    val key: String,
    val values: List<String>,
    val type: Type
) : Parcelable, Serializable {
    enum class Type {
        @JsonAlias("query") QUERY
    }
}
