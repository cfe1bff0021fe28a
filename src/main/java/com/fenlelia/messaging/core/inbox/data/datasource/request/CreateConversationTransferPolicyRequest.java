/*
 * Request body with a single flag, which Gson writes under the asyncInsert key. Instances can only
 * come from create, because the constructor is private.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.request;

import com.google.gson.annotations.SerializedName;

public class CreateConversationTransferPolicyRequest {

	/**
	 * A primitive, so it is always written as true or false and never as null.
	 */
	@SerializedName("asyncInsert")
	private final boolean asyncInsert;

	private CreateConversationTransferPolicyRequest(final boolean asyncInsert) {
		this.asyncInsert = asyncInsert;
	}

	public static CreateConversationTransferPolicyRequest create(final boolean asyncInsert) {
		return new CreateConversationTransferPolicyRequest(asyncInsert);
	}

	public boolean isAsyncInsert() {
		return asyncInsert;
	}
}
