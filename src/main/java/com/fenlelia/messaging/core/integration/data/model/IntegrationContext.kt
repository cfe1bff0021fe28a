package com.fenlelia.messaging.core.integration.data.model

/** the integration context representation. */
public data class IntegrationContext(
    /** Integration name. */
    val integrationName: String,
    /** The information about the action. */
    val integrationActionList: List<IntegrationAction?> = emptyList()
)
