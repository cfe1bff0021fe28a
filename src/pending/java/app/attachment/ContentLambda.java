/*
 * Packs one of three composable bodies into a Function2 whose constructor fixes kind and whose
 * invoke switches on it. Kind 0 calls S with bits of the change mask. When S returns true, it
 * calls j0_2.b with the AppTheme colors and the result of x1.d_2.d over a KeywordComposables built
 * from every stored value, and otherwise it calls V. Kind 1 forwards the values to
 * ChatUiComponents.priceBreakdown and kind 2 to MessageBubble.show, both with flags from
 * p1.h_2.J(1). Every kind returns c0_2.a.
 */
package app.attachment;

import app.chat.compose3.ChatUiComponents;

import app.chat.ui4.MessageBubble;

import app.profile.ProfileInfo;

import app.ui.style.AppTheme;

import attachments.AttachmentData;

import app.ui2.j0_2;

import io.getstream.chat.android.models.Attachment;
import io.getstream.chat.android.models.Channel;

import p1.r2_2;
import p1.u0_2;

import wc0.c0_2;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
   // Selects which of the merged lambda bodies this instance runs
   public final int kind;
   /**
    * Field roles depend on kind: content is a Function0 for kinds 0 and 1 but a d2.s_2 for kind 2,
    * and state is a String except in kind 2, where it holds the AttachmentData. invoke casts each
    * field to the type its branch expects.
    */
   public final Object attachment;
   public final Object callback;
   public final Object channel;
   public final Object content;
   public final boolean enabled;
   public final Object extra;
   public final Object mode;
   public final Object state;

   /**
    * Builds kind 1. invoke passes enabled, state, callback, channel, mode, extra, content and
    * attachment to priceBreakdown in the same order as these parameters.
    */
   public ContentLambda(boolean enabled, String state, String callback, String channel, String mode, String extra, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 attachment, int flags) {
      this.kind = 1;
      this.enabled = enabled;
      this.state = state;
      this.callback = callback;
      this.channel = channel;
      this.mode = mode;
      this.extra = extra;
      this.content = content;
      this.attachment = attachment;
   }

   /**
    * Builds kind 0. KeywordComposables receives content, state, channel, enabled, attachment,
    * callback, mode and extra in this parameter order.
    */
   public ContentLambda(kotlin.jvm.functions.Function0 content, String state, Channel channel, boolean enabled, kotlin.jvm.functions.Function0 attachment, String callback, ProfileInfo mode, u0_2 extra) {
      this.kind = 0;
      this.content = content;
      this.state = state;
      this.channel = channel;
      this.enabled = enabled;
      this.attachment = attachment;
      this.callback = callback;
      this.mode = mode;
      this.extra = extra;
   }

   /**
    * Builds kind 2, which the default branch reads back and passes to MessageBubble.show in this
    * parameter order.
    */
   public ContentLambda(d2.s_2 content, Attachment attachment, AttachmentData state, boolean enabled, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function1 channel, kotlin.jvm.functions.Function1 mode, kotlin.jvm.functions.Function2 extra, int flags) {
      this.kind = 2;
      this.content = content;
      this.attachment = attachment;
      this.state = state;
      this.enabled = enabled;
      this.callback = callback;
      this.channel = channel;
      this.mode = mode;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0:
            kotlin.jvm.functions.Function0 contentAction = (kotlin.jvm.functions.Function0)this.content;
            String title = (String)this.state;
            Channel channelValue = (Channel)this.channel;
            kotlin.jvm.functions.Function0 attachmentAction = (kotlin.jvm.functions.Function0)this.attachment;
            String subtitle = (String)this.callback;
            ProfileInfo profile = (ProfileInfo)this.mode;
            r2_2 extraState = (r2_2)this.extra;
            p1.q_2 composer = (p1.q_2)first;
            int changed = (Integer)second;
            // With changed = 2, (2 & 3) == 2 makes the second argument false and the first 0. With
            // changed = 3 they are true and 1.
            if (composer.S(changed & 1, (changed & 3) != 2)) {
               j0_2.b(null, AppTheme.colors(composer), 0L, 0.0F, null, x1.d_2.d(1520366881, composer, new KeywordComposables(contentAction, title, channelValue, this.enabled, attachmentAction, subtitle, profile, extraState)), composer, 196608);
            } else {
               composer.V();
            }
            break;
         case 1:
            String stateText = (String)this.state;
            String callbackText = (String)this.callback;
            String channelText = (String)this.channel;
            String modeText = (String)this.mode;
            String extraText = (String)this.extra;
            kotlin.jvm.functions.Function0 contentCallback = (kotlin.jvm.functions.Function0)this.content;
            kotlin.jvm.functions.Function0 attachmentCallback = (kotlin.jvm.functions.Function0)this.attachment;
            p1.q_2 priceComposer = (p1.q_2)first;
            ((Integer)second).intValue();
            // The incoming mask is unboxed and dropped; the callee gets p1.h_2.J(1) whatever the
            // caller passed.
            int priceFlags = p1.h_2.J(1);
            ChatUiComponents.priceBreakdown(this.enabled, stateText, callbackText, channelText, modeText, extraText, contentCallback, attachmentCallback, priceComposer, priceFlags);
            break;
         // default covers kind 2, the only other value a constructor sets.
         default:
            d2.s_2 modifier = (d2.s_2)this.content;
            Attachment attachmentValue = (Attachment)this.attachment;
            AttachmentData attachmentData = (AttachmentData)this.state;
            kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1)this.callback;
            kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1)this.channel;
            kotlin.jvm.functions.Function1 thirdCallback = (kotlin.jvm.functions.Function1)this.mode;
            kotlin.jvm.functions.Function2 extraContent = (kotlin.jvm.functions.Function2)this.extra;
            p1.q_2 bubbleComposer = (p1.q_2)first;
            ((Integer)second).intValue();
            int bubbleFlags = p1.h_2.J(1);
            MessageBubble.show(modifier, attachmentValue, attachmentData, this.enabled, firstCallback, secondCallback, thirdCallback, extraContent, bubbleComposer, bubbleFlags);
      }

      return c0_2.a;
   }
}
