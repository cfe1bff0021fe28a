/*
 * Immutable pair of start and end offsets, with the same equality and hash rules as the two-field
 * padding type. Equal values in both types hash alike, but the two are never equal because equals
 * requires this class.
 */
package app.chat.handlers;

import app.orders.HashUtils;

public final class ScrollAreaOffsets {
   public final float start;
   public final float end;

   public ScrollAreaOffsets(float start, float end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public final boolean equals(Object other) {
      // result starts true for the identity case. It is cleared only when the other object is a
      // different instance and not a ScrollAreaOffsets with the same values.
      boolean result = true;
      if(this != other) {
         if(other instanceof ScrollAreaOffsets) {
            ScrollAreaOffsets that = (ScrollAreaOffsets)other;
            if(Float.compare(this.start, that.start) == 0 && Float.compare(this.end, that.end) == 0) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.end) + Float.hashCode(this.start) * 31;
   }

   @Override
   public final String toString() {
      return HashUtils.appendClose(new StringBuilder("ScrollAreaOffsets(start=").append(this.start).append(", end="), this.end, ')');
   }
}
