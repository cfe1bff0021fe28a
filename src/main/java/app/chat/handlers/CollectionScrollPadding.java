/*
 * Immutable pair of float paddings, start and end, compared and hashed by their float bits and
 * printed as CollectionScrollPadding(start=..., end=...).
 */
package app.chat.handlers;

import app.orders.HashUtils;

public final class CollectionScrollPadding {
   public final float start;
   public final float end;

   public CollectionScrollPadding(float start, float end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof CollectionScrollPadding)) {
         return false;
      }
      CollectionScrollPadding that = (CollectionScrollPadding)other;
      if(Float.compare(this.start, that.start) != 0) {
         return false;
      }
      return Float.compare(this.end, that.end) == 0;
   }

   @Override
   public final int hashCode() {
      // Field order matters. Start 0f with end 1f hashes to 1065353216, while start 1f with end 0f
      // gives 1065353216 * 31, which overflows to -1333788672.
      return Float.hashCode(this.end) + Float.hashCode(this.start) * 31;
   }

   @Override
   public final String toString() {
      return HashUtils.appendClose(new StringBuilder("CollectionScrollPadding(start=").append(this.start).append(", end="), this.end, ')');
   }
}
