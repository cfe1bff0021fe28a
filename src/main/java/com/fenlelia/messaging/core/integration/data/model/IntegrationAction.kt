/*
 * Describes one integration action and how list diffing compares two actions; a null item never
 * matches.
 */
package com.fenlelia.messaging.core.integration.data.model

import diff.DiffCallback

/** The information about the action. */
data class IntegrationAction(
    val label: String?,
    val hRef: String?,
    /** the name of associated integration. */
    val integrationName: String,
    val extraInfo: Map<String, String>?
) : DiffCallback<IntegrationAction> {

    /**
     * Contents match only when all four fields are equal.
     */
    override fun areContentsTheSame(item: IntegrationAction?): Boolean {
        return item != null &&
                item.label == label &&
                item.hRef == hRef &&
                item.integrationName == integrationName &&
                item.extraInfo == extraInfo
    }

    /**
     * Identity rests on the integration name alone, so label or link changes count as updates.
     */
    override fun areItemsTheSame(item: IntegrationAction?): Boolean {
        return item != null && item.integrationName == integrationName
    }
}
