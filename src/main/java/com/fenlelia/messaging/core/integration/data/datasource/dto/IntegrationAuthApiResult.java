/*
 * Gson model holding a single string read from the flow_url key, exposed through one getter.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class IntegrationAuthApiResult {

	@SerializedName("flow_url")
	private final String flowUrl;

	public IntegrationAuthApiResult(final String flowUrl) {
		this.flowUrl = flowUrl;
	}

	public String getFlowUrl() {
		return flowUrl;
	}
}
