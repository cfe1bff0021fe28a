/*
 * Saved instance state for a bottom sheet. It captures the peek height, the state and three flags
 * from a BottomSheetBehavior, and writes them to and reads them from a Parcel.
 */
package app.ui.animation;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import b2.t_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends h5.b_2 {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new t_2(1);
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final boolean skipCollapsed;
    public final int state;

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The read order must match writeToParcel: peek height, state, then the three flags.
        this.peekHeight = parcel.readInt();
        this.state = parcel.readInt();
        // Flags are stored as 1 or 0; any other int reads as false.
        this.fitToContents = parcel.readInt() == 1;
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override // h5.b_2, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.state);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        // Starts from an empty super state, so only these fields are saved.
        super(AbsSavedState.EMPTY_STATE);
        this.peekHeight = bottomSheetBehavior.Y;
        this.state = bottomSheetBehavior.e;
        this.fitToContents = bottomSheetBehavior.b;
        this.hideable = bottomSheetBehavior.I;
        this.skipCollapsed = bottomSheetBehavior.J;
    }
}
