/*
 * Coroutine messaging API: start a conversation about an ad by its id, or send an email request.
 */
package messaging.api;

import kotlin.coroutines.Continuation;

import app.messaging.request.SendEmailRequest;

public interface MessagingService {

    Object startConversation(long adId, String message, Continuation $completion);

    Object sendEmail(SendEmailRequest request, Continuation $completion);
}
