/*
 * Value wrapper for a single list id; equality and hashing depend on that id alone.
 */
package app.network.suggest;

public final class VelleRenRequest {
   public final long listId;

   public VelleRenRequest(long listId) {
      this.listId = listId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VelleRenRequest)) {
         return false;
      } else {
         VelleRenRequest that = (VelleRenRequest)other;
         return this.listId == that.listId;
      }
   }

   @Override
   public final int hashCode() {
      // Long.hashCode folds the upper and lower 32 bits together with XOR.
      return Long.hashCode(this.listId);
   }

   @Override
   public final String toString() {
      long id = this.listId;
      // Example: new VelleRenRequest(7) prints GetVelleRenRequest(listId=7).
      return "GetVelleRenRequest(listId=" + id + ")";
   }
}
