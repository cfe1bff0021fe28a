/*
 * Gson request body carrying five strings, each sent under a key equal to its field name. The
 * fields are set once and never change. The public constructor and the static create method build
 * the same object from the same five arguments.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class GetIntegrationAuthTokenRequest {

	/**
	 * The NonNull marks are lint hints only; neither the constructor nor create checks for null at
	 * run time.
	 */
	@SerializedName("userId")
	@NonNull
	private final String userId;

	@SerializedName("itemId")
	@NonNull
	private final String itemId;

	@SerializedName("itemType")
	@NonNull
	private final String itemType;

	@SerializedName("partnerId")
	@NonNull
	private final String partnerId;

	@SerializedName("integrationName")
	@NonNull
	private final String integrationName;

	public GetIntegrationAuthTokenRequest(
			@NonNull final String userId,
			@NonNull final String itemId,
			@NonNull final String itemType,
			@NonNull final String partnerId,
			@NonNull final String integrationName
	) {
		this.userId = userId;
		this.itemId = itemId;
		this.itemType = itemType;
		this.partnerId = partnerId;
		this.integrationName = integrationName;
	}

	/**
	 * The fifth argument, named partnerName here, is stored as integrationName and so is sent
	 * under the integrationName key.
	 */
	public static GetIntegrationAuthTokenRequest create(
			@NonNull final String userId,
			@NonNull final String itemId,
			@NonNull final String itemType,
			@NonNull final String partnerId,
			@NonNull final String partnerName
	) {

		return new GetIntegrationAuthTokenRequest(
				userId,
				itemId,
				itemType,
				partnerId,
				partnerName
		);
	}

	@NonNull
	public String getIntegrationName() {
		return integrationName;
	}

	@NonNull
	public String getItemId() {
		return itemId;
	}

	@NonNull
	public String getItemType() {
		return itemType;
	}

	@NonNull
	public String getPartnerId() {
		return partnerId;
	}

	@NonNull
	public String getUserId() {
		return userId;
	}
}
