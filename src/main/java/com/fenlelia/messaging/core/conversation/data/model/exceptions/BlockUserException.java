/*
 * Exception for a failed user block; it can be built bare or from a throwable that is passed to
 * MessagingException.
 */
package com.fenlelia.messaging.core.conversation.data.model.exceptions;

import errors.MessagingException;

public class BlockUserException extends MessagingException {
	public BlockUserException() {}

	public BlockUserException(final Throwable throwable) {
		super(throwable);
	}
}
