/*
 * Wraps a list of Region objects under the key hu. The whole list is written and read as one
 * parcelable list through the ParcelWriter and ParcelReader helpers, with Region.CREATOR
 * rebuilding each element.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class RegionNodes implements SubDataModel {

	private List<Region> hu;

	public RegionNodes() {
	}

	private RegionNodes(Parcel in) {
		ParcelReader pr = new ParcelReader(in);
		// The list is the only parcelled value, so it must stay in step with writeToParcel.
		hu = pr.readParcelableList(Region.CREATOR);
	}

	/**
	 * Returns the held list itself, so callers who change it change this object.
	 */
	public List<Region> getHu() {
		return hu;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		new ParcelWriter(dest, flags).writeParcelableList(hu);
	}

	public static final Parcelable.Creator<RegionNodes> CREATOR = new Parcelable.Creator<RegionNodes>() {

		public RegionNodes createFromParcel(Parcel in) {
			return new RegionNodes(in);
		}

		public RegionNodes[] newArray(int size) {
			return new RegionNodes[size];
		}
	};
}
