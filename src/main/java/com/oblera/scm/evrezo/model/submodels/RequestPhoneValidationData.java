/*
 * Carries the reply to a phone validation request: message, status, label and a map of field
 * errors. It moves through a parcel where the errors map goes first and the three strings follow.
 * The constructor and writeToParcel must keep that same order.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.Map;

public class RequestPhoneValidationData implements SubDataModel {

	@SerializedName("msg")
	public String message;
	public String status;
	public String statusLabel;
	public Map<String, String> errors;
	public RequestPhoneValidationData() {
		
	}
	
	private RequestPhoneValidationData(Parcel parcel) {
		ParcelReader pr = new ParcelReader(parcel);
		// The map is read before the strings because writeToParcel writes it first. Swapping
		// either side shifts every later value.
		errors = pr.readStringMap();
		message = pr.readString();
		status = pr.readString();
		statusLabel = pr.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is map, message, status, statusLabel, and it must match the parcel
		// constructor.
		new ParcelWriter(dest, flags)
		.writeStringMap(errors)
		.writeString(message)
		.writeString(status)
		.writeString(statusLabel);
	}
	
	public static final Parcelable.Creator<RequestPhoneValidationData> CREATOR = 
			new Parcelable.Creator<RequestPhoneValidationData>() {
	
				public RequestPhoneValidationData createFromParcel(Parcel in) {
					return new RequestPhoneValidationData(in);
				}
	
				public RequestPhoneValidationData[] newArray(int size) {
					return new RequestPhoneValidationData[size];
				}
	
		};
}
