/*
 * Analytics event for the name ai_image_upload_from_gallery; it holds no state, so the shared
 * INSTANCE carries all there is.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdInsertionImageUploadFromGallery implements AnalyticsEvent {
   public static final AdInsertionImageUploadFromGallery INSTANCE = new AdInsertionImageUploadFromGallery();

   @Override
   public String name() {
      return "ai_image_upload_from_gallery";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof AdInsertionImageUploadFromGallery)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Constant hash, matching equals where every instance counts as equal, so a hashed set keeps
      // at most one of them.
      return -1377686489;
   }

   @Override
   public String toString() {
      return "AdInsertionImageUploadFromGallery";
   }
}
