/*
 * Declares messaging calls as coroutine functions seen from Java, covering conversations, users,
 * push subscription, messages, attachments and unread counts.
 */
package messaging2;

import kotlin.coroutines.Continuation;

import android.net.Uri;

/**
 * Each method takes its Continuation as the last parameter and reports its outcome through it.
 */
public interface MessagingApi {
	/**
	 * Under the coroutine convention, each Object return is either the result or a suspension
	 * marker, and in the second case the result is later delivered to the continuation.
	 */
	Object checkChannelAccess(String conversationId, Continuation continuation);
	Object createUser(Continuation continuation);
	Object deleteConversation(String conversationId,Continuation continuation);
	Object getAdInfo(String adId,Continuation continuation);
	Object getMessage(String messageId, String language, Continuation continuation);
	Object getSessionToken(Continuation continuation);
	Object subscribeToPush(Continuation continuation);
	Object unsubscribeFromPush(Continuation continuation);
	Object uploadAttachment(long numMessages, Uri attachmentUri, Continuation continuation);

	Object getUnreadMessageCount(Continuation continuation);
}
