/*
 * Builds, once when the class loads, an int table indexed by Braze's IntentFlagPurpose ordinals
 * that gives seven purposes the numbers 1 to 7 and leaves any other slot at 0.
 */
package app.deeplink;

import com.braze.IBrazeDeeplinkHandler;

public abstract class DeeplinkIntentFlags {
   // Ordinal lookup table used when switching on IntentFlagPurpose.
   public static final int[] $SwitchMap$com$braze$IBrazeDeeplinkHandler$IntentFlagPurpose;

   static {
      // Sized from values() at runtime, so it covers every constant the loaded enum actually has.
      int[] map = new int[IBrazeDeeplinkHandler.IntentFlagPurpose.values().length];
      // Each store has its own try: a constant missing at runtime throws NoSuchFieldError, which
      // is swallowed so the rest still fill. Example: if NOTIFICATION_PUSH_STORY_PAGE_CLICK were
      // absent, no slot gets 2, yet the next block still writes 3.
      try {
         map[IBrazeDeeplinkHandler.IntentFlagPurpose.NOTIFICATION_ACTION_WITH_DEEPLINK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[IBrazeDeeplinkHandler.IntentFlagPurpose.NOTIFICATION_PUSH_STORY_PAGE_CLICK.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[IBrazeDeeplinkHandler.IntentFlagPurpose.URI_ACTION_OPEN_WITH_WEBVIEW_ACTIVITY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[IBrazeDeeplinkHandler.IntentFlagPurpose.URI_ACTION_OPEN_WITH_ACTION_VIEW.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[IBrazeDeeplinkHandler.IntentFlagPurpose.URI_UTILS_GET_MAIN_ACTIVITY_INTENT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[IBrazeDeeplinkHandler.IntentFlagPurpose.URI_ACTION_BACK_STACK_GET_ROOT_INTENT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[IBrazeDeeplinkHandler.IntentFlagPurpose.URI_ACTION_BACK_STACK_ONLY_GET_TARGET_INTENT.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$braze$IBrazeDeeplinkHandler$IntentFlagPurpose = map;
   }
}
