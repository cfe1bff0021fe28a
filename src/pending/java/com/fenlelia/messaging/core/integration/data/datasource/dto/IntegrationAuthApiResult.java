package com.fenlelia.messaging.core.integration.data.datasource.dto;

import nh.c_2;

public class IntegrationAuthApiResult {

	@c_2("flow_url")
	private final String flowUrl;

	/**
	 * Stores the URL as given; nothing here checks it for null or format.
	 */
	public IntegrationAuthApiResult(final String flowUrl) {
		this.flowUrl = flowUrl;
	}

	public String getFlowUrl() {
		return flowUrl;
	}
}
