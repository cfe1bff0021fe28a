package com.fenlelia.messaging.core.integration.data.model

import androidx.fragment.app.Fragment
import diff.DiffCallback

/**
 * Integration Provider.
 *
 * A representation of an integration propose.
 */
public interface IntegrationProvider : DiffCallback<IntegrationProvider> {

    /** The integration name. */
    public val name: String

    /** Name of provider to show in the client. */
    public val displayName: String?

    /** The icon url of the integration. */
    public val iconUrl: String?

    /** Custom icon of the integration provided by the client application. */
    public val customClientIcon: Int?

    public val isHtml: Boolean

    /** the initial message to show to start the integration context. */
    public val initialCtaText: String?

    /** the style of integration context. */
    public val style: String?

    /** the presentation style of integration context. */
    public val presentationStyle: String?

    public fun getProvideIntegrationFragment(): Fragment

    /**
     * customClientIcon, style and presentationStyle are left out, so a change to only those is not
     * a content change. A null item fails the name check.
     */
    override fun areContentsTheSame(item: IntegrationProvider?): Boolean {
        return item?.name == name &&
                item.displayName == displayName &&
                item.iconUrl == iconUrl &&
                item.isHtml == isHtml &&
                item.initialCtaText == initialCtaText
    }

    override fun areItemsTheSame(item: IntegrationProvider?): Boolean {
        return item?.name == name
    }

    /**
     * Prefers initialCtaText, then displayName, and gives "" when both are null or empty; an empty
     * CTA with displayName "Pay" gives "Pay".
     */
    public fun getTitle(): String = when {
        initialCtaText.isNullOrEmpty() && displayName.isNullOrEmpty() -> ""
        initialCtaText.isNullOrEmpty() -> displayName!!
        else -> initialCtaText!!
    }
}
