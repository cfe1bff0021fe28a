/*
 * Describes a shop with description, public email, phone, name, account list id and avatar image,
 * which Gson fills from the SerializedName keys. The parcel form writes five strings around one
 * long, and the private constructor reads them back in the same order. The CREATOR field is how
 * Android rebuilds instances from a parcel.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class Shop implements SubDataModel {

	private String description;
	@SerializedName("public_email")
	private String publicEmail;
	
	private String phone;
	private String name;
	
	@SerializedName("account_list_id")
	private Long accountListId;
	@SerializedName("avatar_image")
	private String avatarImage;
	
	public static Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {

		@Override
		public Shop createFromParcel(Parcel parcel) {
			return new Shop(parcel);
		}

		@Override
		public Shop[] newArray(int size) {
			return new Shop[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The long for accountListId sits between name and avatarImage. The constructor must read
		// it at that same point.
		new ParcelWriter(dest, flags)
				.writeString(description)
				.writeString(publicEmail)
				.writeString(phone)
				.writeString(name)
				.writeLong(accountListId)
				.writeString(avatarImage);
	}

	private Shop(Parcel parcel) {
		ParcelReader pr = new ParcelReader(parcel);
		description = pr.readString();
		publicEmail = pr.readString();
		phone = pr.readString();
		name = pr.readString();
		// The long read here is boxed into the Long field.
		accountListId = pr.readLong();
		avatarImage = pr.readString();
	}
	
	public Shop() {
		
	}
}
