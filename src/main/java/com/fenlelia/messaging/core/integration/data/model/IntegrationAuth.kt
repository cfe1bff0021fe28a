/*
 * Wraps the flow URL returned for integration auth.
 */
package com.fenlelia.messaging.core.integration.data.model

data class IntegrationAuth(val flowUrl: String)
