/*
 * Immutable value holding four float paddings, start, end, top and bottom, with value-based
 * equality, hashing and a readable string form. Equality and the hash both work from each field's
 * float bits, so instances can serve as map keys or as values for change checks.
 */
package app.chat.handlers;

import app.orders.HashUtils;

public final class AbsolutePixelPadding {
   public final float start;
   public final float end;
   public final float top;
   public final float bottom;

   public AbsolutePixelPadding(float start, float end, float top, float bottom) {
      this.start = start;
      this.end = end;
      this.top = top;
      this.bottom = bottom;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AbsolutePixelPadding)) {
         return false;
      } else {
         AbsolutePixelPadding that = (AbsolutePixelPadding)other;
         // Float.compare rather than == makes NaN equal to NaN and 0.0f differ from -0.0f. This
         // matches Float.hashCode, so equal objects hash alike.
         if(Float.compare(this.start, that.start) != 0) {
            return false;
         } else if(Float.compare(this.end, that.end) != 0) {
            return false;
         } else if(Float.compare(this.top, that.top) != 0) {
            return false;
         } else {
            return Float.compare(this.bottom, that.bottom) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The fields are folded in the order start, end, top through HashUtils.hashFloat with
      // multiplier 31, and the Float.hashCode of bottom is added last.
      int hash = HashUtils.hashFloat(HashUtils.hashFloat(Float.hashCode(this.start) * 31, this.end, 31), this.top, 31);
      return Float.hashCode(this.bottom) + hash;
   }

   @Override
   public final String toString() {
      return HashUtils.appendClose(new StringBuilder("AbsolutePixelPadding(start=").append(this.start).append(", end=").append(this.end)
            .append(", top=").append(this.top).append(", bottom="), this.bottom, ')');
   }
}
