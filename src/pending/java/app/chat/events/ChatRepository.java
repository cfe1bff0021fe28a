package app.chat.events;

import java.util.Set;

import resources.CloseableResource;

import channels.ChannelHandle;

/**
 * Looks up channel handles by id and is closeable as a resource.
 */
public interface ChatRepository extends CloseableResource {
    ChannelHandle getChannel(String str);

    Set getKeys();
}
