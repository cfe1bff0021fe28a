/*
 * Holds the reply to a media upload: status, label, message and the list of uploaded Attachment
 * entries. The three strings are parcelled first and the list last, and the private constructor
 * reads them back in that order, rebuilding each attachment with Attachment.CREATOR.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class UploadMediaData implements SubDataModel {

	public String status;
	public String statusLabel;

	@SerializedName("msg")
	public String message;
	public List<Attachment> files;
	
	public UploadMediaData() {
		
	}
	
	private UploadMediaData(Parcel parcel) {
		ParcelReader pr = new ParcelReader(parcel);
		
		status = pr.readString();
		statusLabel = pr.readString();
		message = pr.readString();
		// The list comes after the three strings, matching writeToParcel. Attachment.CREATOR
		// rebuilds each element.
		files = pr.readParcelableList(Attachment.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order must stay the same as in the parcel constructor.
		new ParcelWriter(dest, flags)
			.writeString(status)
			.writeString(statusLabel)
			.writeString(message)
			.writeParcelableList(files);
	}
	
	public static final Parcelable.Creator<UploadMediaData> CREATOR = 
			new Parcelable.Creator<UploadMediaData>() {
	
				public UploadMediaData createFromParcel(Parcel in) {
					return new UploadMediaData(in);
				}
	
				public UploadMediaData[] newArray(int size) {
					return new UploadMediaData[size];
				}
	
	};
}
