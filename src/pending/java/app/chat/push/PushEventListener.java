/*
 * Declares the callbacks a push layer invokes for channel and message events, notification taps
 * and dismissals, raw push payloads and token changes.
 */
package app.chat.push;

import app.event.ChannelEvent;
import app.permission.PermissionStatus;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.PushMessage;

public interface PushEventListener {

   void onChannelEvent(ChannelEvent event);

   void onDismissed();

   void onMessageReceived(Channel channel, Message message);

   void onNotificationTap(PermissionStatus status);

   void onPushMessage(PushMessage message);

   void onPushTokenUpdated(String first, String second);
}
