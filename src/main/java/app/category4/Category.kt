/*
 * Describes a category that can be passed between Android components as a Parcelable.
 */
package app.category4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only name lacks a default; children nest recursively as further Category values.
 */
@Parcelize
data class Category(
    val id: Int = 0,
    val name: String,
    val level: Int = 0,
    val order: Int = 0,
    val parentId: Int? = null,
    val isFttvDeclarationNeeded: Boolean = false,
    val children: List<Category> = emptyList(),
    val adTypes: List<Parcelable> = emptyList()
) : Parcelable
