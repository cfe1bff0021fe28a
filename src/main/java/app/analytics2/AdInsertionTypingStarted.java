/*
 * Payload-free analytics event named ai_ad_typing_started, reached through its shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdInsertionTypingStarted implements AnalyticsEvent {
   public static final AdInsertionTypingStarted INSTANCE = new AdInsertionTypingStarted();

   @Override
   public String name() {
      return "ai_ad_typing_started";
   }

   @Override
   public boolean equals(Object o) {
      // Every object of this type equals every other object of this type; only null or other
      // classes return false.
      if (this != o) {
         if (!(o instanceof AdInsertionTypingStarted)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -1457795089;
   }

   @Override
   public String toString() {
      return "AdInsertionTypingStarted";
   }
}
