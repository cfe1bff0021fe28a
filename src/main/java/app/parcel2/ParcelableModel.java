/*
 * Abstract base that makes its subclasses Parcelable and adds no members.
 */
package app.parcel2;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {
}
