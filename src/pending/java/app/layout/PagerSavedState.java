/*
 * Saved view state for a pager, holding the current page position and the adapter's own Parcelable
 * state on top of the superclass state. writeToParcel and the Parcel constructor must keep the
 * same order: super state, then position, then adapter state.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

import creators.SavedStateCreator;

import savedstate.BaseSavedState;

import text.StringBuilderHelper;

public final class PagerSavedState extends BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new SavedStateCreator(7);
    public int position;
    public Parcelable adapterState;

    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FragmentPager.SavedState{");
        // The hex identity hash tells instances apart in logs.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" position=");
        return StringBuilderHelper.concat(sb, this.position, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, flags);
    }

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Without a supplied loader, the adapter state is read with this class's loader, so the
        // app's own Parcelable types can still be resolved.
        classLoader = classLoader == null ? PagerSavedState.class.getClassLoader() : classLoader;
        this.position = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }
}
