/*
 * Parcelable result receiver that travels between processes as a binder: the first write lazily
 * creates a stub around this object, and each write puts that stub's binder into the parcel.
 */
package support.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.q_2;

public class ResultReceiverParcel implements Parcelable {
	public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new q_2(7);
	public ResultReceiverInterface callback;

	/**
	 * Empty here; the class is not final, so a subclass can override it.
	 */
	public void onReceiveResult(int i, Bundle bundle) {
	}

	@Override // android.os.Parcelable
	public final int describeContents() {
		return 0;
	}

	@Override // android.os.Parcelable
	public final void writeToParcel(Parcel parcel, int i) {
		// Holding the lock across the null check and the creation means concurrent writers build
		// only one stub, which all later writes reuse.
		synchronized (this) {
			if (this.callback == null) {
				this.callback = new ResultReceiverStub(this);
			}
			parcel.writeStrongBinder(this.callback.asBinder());
		}
	}
}
