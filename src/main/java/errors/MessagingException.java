package errors;

/**
 * The messaging library's failures (blocking or unblocking a user, deleting a conversation, an ad that
 * is gone): unchecked, as its Kotlin callers throw them; with or without the cause they wrap.
 */
public class MessagingException extends RuntimeException {
    public MessagingException() {
    }

    public MessagingException(final Throwable cause) {
        super(cause);
    }
}
