package com.fenlelia.messaging.core.integration.data.datasource.dto

/** The answer of an integration's sign-in: the address its flow opens (`IntegrationAuthMapper` reads it). */
data class IntegrationAuthDTO(val flowUrl: String)
