/*
 * Saved view state that carries one int, savedIndex, after the state of the view's superclass.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, superclass
 * state first.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.material.datepicker.q_2;

public final class ViewSavedState extends View.BaseSavedState {
    
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new q_2(24);

    public int savedIndex;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeInt(savedIndex);
    }

    public ViewSavedState(Parcel parcel) {
        super(parcel);
        savedIndex = parcel.readInt();
    }

    /**
     * Wraps the superclass state and leaves savedIndex at 0 until the caller sets it.
     */
    public ViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
