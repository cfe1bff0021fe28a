/*
 * Holds the reply to a zip code lookup: status, status label, message and a list of ZipCode
 * entries under the key zipcodes. These are parcelled as three strings followed by the list, and
 * the private constructor reads them back in the same order. getZipCodes is the only accessor, so
 * the other three values are reached only through Gson or the parcel.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class ZipCodesData implements SubDataModel {

	private String status;
	@SerializedName("status_label")
	private String statusLabel;
	@SerializedName("msg")
	private String message;
	@SerializedName("zipcodes")
	private List<ZipCode> zipCodes;

	public ZipCodesData() {

	}

	private ZipCodesData(Parcel parcel) {
		ParcelReader pr = new ParcelReader(parcel);

		status = pr.readString();
		statusLabel = pr.readString();
		message = pr.readString();
		// The list is read last and rebuilt with ZipCode.CREATOR, mirroring writeToParcel.
		zipCodes = pr.readParcelableList(ZipCode.CREATOR);
	}

	/**
	 * Returns the held list itself, not a copy made here.
	 */
	public List<ZipCode> getZipCodes() {
		return zipCodes;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order (status, statusLabel, message, list) matched with the parcel
		// constructor.
		new ParcelWriter(dest, flags).writeString(status)
				.writeString(statusLabel).writeString(message)
				.writeParcelableList(zipCodes);
	}

	public static final Parcelable.Creator<ZipCodesData> CREATOR = 
			new Parcelable.Creator<ZipCodesData>() {

				public ZipCodesData createFromParcel(Parcel in) {
					return new ZipCodesData(in);
				}

				public ZipCodesData[] newArray(int size) {
					return new ZipCodesData[size];
				}

	};
}
