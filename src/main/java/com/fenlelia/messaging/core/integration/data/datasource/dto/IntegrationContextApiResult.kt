package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

class IntegrationContextApiResult(
    private val isCompleted: Boolean,
    val updated: String,
    val created: String,
    /** The information about the action. */
    @field:SerializedName("actions")
    val actionApiResults: List<IntegrationContextActionApiResult>,
    /** The integration name linked with this context. */
    @field:SerializedName("integration_name")
    val integrationName: String,
    val message: String
) {

    /**
     * isCompleted is private, so callers can read completion only through this negation.
     */
    fun isNotCompleted(): Boolean = !isCompleted
}
