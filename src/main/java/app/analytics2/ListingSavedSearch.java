/*
 * Analytics event named listing_saved_search that holds no data and is shared through INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class ListingSavedSearch implements AnalyticsEvent {
   public static final ListingSavedSearch INSTANCE = new ListingSavedSearch();

   @Override
   public String name() {
      return "listing_saved_search";
   }

   @Override
   public boolean equals(Object o) {
      // Type is the only thing checked: every instance is equal, and null or other classes give
      // false.
      if (this != o) {
         if (!(o instanceof ListingSavedSearch)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 1845969404;
   }

   @Override
   public String toString() {
      return "ListingSavedSearch";
   }
}
