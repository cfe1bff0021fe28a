/*
 * A general reply with an optional message and status plus a map of errors. Gson fills it, and it
 * is parcelled in the order message, status, errors. The map read back from the parcel is cast to
 * HashMap to fit the field's type.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.NotRequired;
import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.HashMap;

public class ResponseData implements SubDataModel {

	@NotRequired
	@SerializedName("msg")
	private String message;

	@NotRequired
	private String status;
	private HashMap<String, String> errors;

	public ResponseData() {

	}

	private ResponseData(Parcel parcel) {

		ParcelReader pr = new ParcelReader(parcel);
		message = pr.readString();
		status = pr.readString();
		// The cast holds only when readStringMap returns a HashMap. Any other Map type raises
		// ClassCastException here.
		errors = (HashMap<String, String>) pr.readStringMap();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes message, status and then errors, the same sequence the parcel constructor reads.
		new ParcelWriter(dest, flags).writeString(message).writeString(status)
				.writeStringMap(errors);
	}

	public static Parcelable.Creator<ResponseData> CREATOR = new Parcelable.Creator<ResponseData>() {

		public ResponseData createFromParcel(Parcel in) {
			return new ResponseData(in);
		}

		public ResponseData[] newArray(int size) {
			return new ResponseData[size];
		}
	};
}
