/*
 * Gson data model for a listed item: its category path as a list of category models, plus name,
 * content id, publisher type and delivery and highlight flags. Every field is nullable and
 * defaults to null.
 */
package com.oblera.hungary.analytics.pulse

import com.google.gson.annotations.SerializedName

data class PulseListItemModel(
    @SerializedName("category_path") private val categoryPath: List<PulseCategoryModel>? = null,
    @SerializedName("name") private val subject: String? = null,
    @SerializedName("contentId") private val listId: String? = null,
    @SerializedName("publisherType") private val publisherType: String? = null,
    @SerializedName("hasDelivery") private val hasDelivery: Boolean? = null,
    @SerializedName("isHighlighted") private val isHighlighted: Boolean? = null,
)
