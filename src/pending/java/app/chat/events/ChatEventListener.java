package app.chat.events;

import resources.CloseableResource;

/**
 * Adds request submission, cancellation by id, error logging and an event hook.
 */
public interface ChatEventListener extends ChatRepository, CloseableResource {
    void cancelRequest(int i);

    void logError(String str, String str2, Throwable th);

    void onEvent(String str);

    void submitRequest(int i, int i2);
}
