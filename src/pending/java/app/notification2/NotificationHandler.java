package app.notification2;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.PushMessage;

import r50.k0_2;

import wc0.c0_2;

/**
 * Receives chat push messages, push token changes, incoming channel messages, muting changes and
 * loaded notification data.
 */
public interface NotificationHandler {


    //region Push Notifications
    void onPushMessage(PushMessage pushMessage, qx.b_2 callback);

    void onTokenUpdated(String token, String pushProviderName);
    //endregion

    //region Local Notifications
    void onMessageReceived(Channel channel, Message message);

    void clearNotifications();

    //endregion

    //region Muting
    c0_2 setMuted(boolean muted);
    //endregion

    // Notification load handling
    void onLoaded(k0_2 loadedData);
}
