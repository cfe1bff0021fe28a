/*
 * Holds the paused state of NotificationHelper.loadChannel, namely its resume label, the loaded
 * channel and the last result. When resumed, it stores the incoming result, sets the label's top
 * bit as a resume marker and passes itself back into loadChannel with null arguments.
 */
package app.chat.push;

import app.notification.NotificationHelper;

import io.getstream.chat.android.models.Channel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelLoadContinuation extends ContinuationImpl {

   public Channel channel;
   public int label;
   public final NotificationHelper repository;
   public Object result;


   public ChannelLoadContinuation(NotificationHelper repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }


   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return NotificationHelper.loadChannel(this.repository, null, null, this);
   }
}
