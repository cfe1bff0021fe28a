/*
 * Exception for a failed conversation deletion; its only constructor needs a throwable, which is
 * passed to MessagingException.
 */
package com.fenlelia.messaging.core.conversation.data.model.exceptions;

import errors.MessagingException;

public class DeleteConversationException extends MessagingException {
	public DeleteConversationException(final Throwable throwable) {
		super(throwable);
	}
}
