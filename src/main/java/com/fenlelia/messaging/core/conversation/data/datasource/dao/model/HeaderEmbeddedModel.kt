/*
 * Holds optional header texts and an icon value, with updatedAt defaulting to the moment of
 * creation.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import java.util.Date

data class HeaderEmbeddedModel(
    val title: String? = null,
    val content: String? = null,
    val showMoreText: String? = null,
    val icon: Int? = null,
    val updatedAt: Date = Date(),
)
