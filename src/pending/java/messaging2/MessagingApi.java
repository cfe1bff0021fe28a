package messaging2;

import coroutines.ResultCallback;

import android.net.Uri;

/**
 * Each method takes its ResultCallback as the last parameter and reports its outcome through it.
 */
public interface MessagingApi {
	Object checkChannelAccess(String conversationId, ResultCallback continuation);
	Object createUser(ResultCallback continuation);
	Object deleteConversation(String conversationId,ResultCallback continuation);
	Object getAdInfo(String adId,ResultCallback continuation);
	/**
	 * Both the message id and the language must be supplied to fetch one message.
	 */
	Object getMessage(String messageId, String language, ResultCallback continuation);
	Object getSessionToken(ResultCallback continuation);
	Object subscribeToPush(ResultCallback continuation);
	Object unsubscribeFromPush(ResultCallback continuation);
	Object uploadAttachment(long numMessages, Uri attachmentUri, ResultCallback continuation);

	Object getUnreadMessageCount(ResultCallback continuation);
}
