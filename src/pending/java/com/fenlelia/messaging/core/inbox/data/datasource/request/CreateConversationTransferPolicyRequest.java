package com.fenlelia.messaging.core.inbox.data.datasource.request;

import nh.c_2;

public class CreateConversationTransferPolicyRequest {

	@c_2("asyncInsert")
	private final boolean asyncInsert;

	/**
	 * Private; instances come only from create, which passes the flag through unchanged.
	 */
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
