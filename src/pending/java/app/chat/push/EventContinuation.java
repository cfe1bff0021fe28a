/*
 * Holds the paused state of NotificationHelper.handleEvent, namely its resume label, the pending
 * event and the last result. Each resumption stores the result, sets the label's top bit and
 * re-enters handleEvent with this object.
 */
package app.chat.push;

import app.imageloader.TaggedHolder;
import app.notification.NotificationHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventContinuation extends ContinuationImpl {

   public TaggedHolder event;
   public int label;
   public final NotificationHelper repository;
   public Object result;


   public EventContinuation(NotificationHelper repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }


   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.handleEvent(null, null, this);
   }
}
