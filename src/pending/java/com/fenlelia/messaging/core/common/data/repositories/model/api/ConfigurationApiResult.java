/*
 * Bundles the image service settings and the list of integrations in one configuration result.
 * Gson reads both, and the getters return them unchanged.
 */
package com.fenlelia.messaging.core.common.data.repositories.model.api;

import com.fenlelia.messaging.core.integration.data.datasource.dto.ImageServiceConfiguration;
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationApiResult;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ConfigurationApiResult {

    @SerializedName("imageServiceConfiguration")
    private final ImageServiceConfiguration imageServiceConfiguration;

    /**
     * The JSON key "integrations" maps here despite the longer field name. Renaming the field
     * keeps parsing working, but changing the annotation breaks it.
     */
    @SerializedName("integrations")
    private final List<IntegrationApiResult> integrationApiResultList;

    public ConfigurationApiResult(
        final ImageServiceConfiguration imageServiceConfiguration,
        final List<IntegrationApiResult> integrationApiResultList
    ) {
        this.imageServiceConfiguration = imageServiceConfiguration;
        this.integrationApiResultList = integrationApiResultList;
    }

    public final ImageServiceConfiguration getImageServiceConfiguration() {
        return imageServiceConfiguration;
    }

    /**
     * Returns the stored list itself, so edits made by a caller change this object too.
     */
    public final List<IntegrationApiResult> getIntegrationApiResultList() {
        return integrationApiResultList;
    }
}
