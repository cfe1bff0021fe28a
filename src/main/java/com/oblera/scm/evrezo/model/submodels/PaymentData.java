/*
 * Holds a payment reply (status, label, message, OTP transaction id and redirect URL) that Gson
 * fills through the SerializedName keys, and passes it between Android components as a Parcelable.
 * The private parcel constructor must read the five values in the same order writeToParcel writes
 * them.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.net.MalformedURLException;
import java.net.URL;

public class PaymentData implements SubDataModel {

	public String status;
	
	@SerializedName("msg")
	public String message;

	@SerializedName("otp_transaction_id")
	public String otpTransactionId;
	
	public String statusLabel;
	
	public URL redirectUrl;

	public PaymentData() {
		
	}
	
	private PaymentData(Parcel parcel) {
		ParcelReader pr = new ParcelReader(parcel);
		
		status = pr.readString();
		statusLabel = pr.readString();
		message = pr.readString();
		try {
			// If the string does not parse as a URL, the exception is only printed and redirectUrl
			// keeps its default null. Reading goes on, so otpTransactionId is still taken from the
			// right slot.
			redirectUrl = new URL(pr.readString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		otpTransactionId = pr.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The URL travels as its string form, or as null when unset. Keep this order in step with
		// the parcel constructor.
		new ParcelWriter(dest, flags)
		.writeString(status)
		.writeString(statusLabel)
		.writeString(message)
		.writeString(redirectUrl == null ? null : redirectUrl.toString())
		.writeString(otpTransactionId);
	}
	
	public static final Parcelable.Creator<PaymentData> CREATOR = 
			new Parcelable.Creator<PaymentData>() {

				public PaymentData createFromParcel(Parcel in) {
					return new PaymentData(in);
				}

				public PaymentData[] newArray(int size) {
					return new PaymentData[size];
				}

			};
}
