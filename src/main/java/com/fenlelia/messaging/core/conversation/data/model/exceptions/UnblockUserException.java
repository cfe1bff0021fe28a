/*
 * Exception for a failed user unblock; it can be built bare or from a throwable that is passed to
 * MessagingException.
 */
package com.fenlelia.messaging.core.conversation.data.model.exceptions;

import errors.MessagingException;

public class UnblockUserException extends MessagingException {
	public UnblockUserException() {}

	public UnblockUserException(final Throwable throwable) {
		super(throwable);
	}
}
