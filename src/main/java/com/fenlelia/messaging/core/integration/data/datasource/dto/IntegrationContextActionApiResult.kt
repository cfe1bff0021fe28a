/*
 * Holds one action's label, link and optional extra key-value data.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

class IntegrationContextActionApiResult internal constructor(
    val label: String,
    val href: String,
    val extraInfo: Map<String, String>?
)
