/*
 * Final exception with no fields and only the implicit no-argument constructor.
 */
package com.fenlelia.messaging.core.conversation.data.model.exceptions;

import errors.MessagingException;

public final class NoAdException extends MessagingException {}
