/*
 * Holds the paused state of NotificationHelper.transformText, namely its label, the text, an
 * offset and the last result. Each resumption records the result, sets the label's top bit and
 * calls transformText again with this object.
 */
package app.chat.push;

import app.notification.NotificationHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TextLayoutContinuation extends ContinuationImpl {

   public long offset;
   public int label;
   public final NotificationHelper repository;
   public CharSequence text;
   public Object result;


   public TextLayoutContinuation(NotificationHelper repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }


   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return NotificationHelper.transformText(this.repository, null, null, null, this);
   }
}
