/*
 * Holds optional image details for an integration; every field defaults to null.
 */
package com.fenlelia.messaging.core.integration.data.model

public data class IntegrationInfo(
    val integrationImageUrl: String? = null,
    val integrationCustomImage: Int? = null,
    val integrationIconUrlExtension: String? = null
)
