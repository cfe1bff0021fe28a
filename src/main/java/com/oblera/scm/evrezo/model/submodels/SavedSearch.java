/*
 * Represents a stored search with a short and a full title, a numeric query id and a raw query
 * string. Besides parcelling these four values in a fixed order, addToSearchParametersContainer
 * splits the query into key=value pairs and keeps the keys that isValidParameter accepts. It hands
 * those pairs to a SearchParametersContainer as QUERY parameters. It then replaces query with a
 * string rebuilt from the kept pairs, so the method changes this object as well as the container.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SavedSearch implements SubDataModel {

	private String title;
	@SerializedName("title_full")
	private String fullTitle;
	@SerializedName("query_id")
	private int queryId;
	private String query;

	public SavedSearch() {
	}

	private SavedSearch(Parcel parcel) {
		ParcelReader pr = new ParcelReader(parcel);
		title = pr.readString();
		fullTitle = pr.readString();
		queryId = pr.readInt();
		query = pr.readString();
	}

	public String getTitle() {
		return title;
	}

	public String getFullTitle() {
		return fullTitle;
	}

	public int getQueryId() {
		return queryId;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		new ParcelWriter(dest, flags).writeString(title).writeString(fullTitle)
				.writeInt(queryId).writeString(query);

	}

	public static final Parcelable.Creator<SavedSearch> CREATOR = new Parcelable.Creator<SavedSearch>() {
		public SavedSearch createFromParcel(Parcel in) {
			return new SavedSearch(in);
		}

		public SavedSearch[] newArray(int size) {
			return new SavedSearch[size];
		}
	};

	/**
	 * Joins each parameter as key=firstValue with "&" between them; any further values are
	 * ignored. For example, [(a,[1]),(b,[2])] gives "a=1&b=2", and an empty list gives "".
	 */
	private String generateCleanQueryString(List<RequestParameter> rawParams) {

		StringBuilder queryBuilder = new StringBuilder();

		for (RequestParameter param : rawParams) {
			queryBuilder.append(param.getKey());
			queryBuilder.append("=");
			queryBuilder.append(param.getValues().get(0));
			queryBuilder.append("&");
		}
		// Every pair adds a trailing "&", so a non-empty result always ends with one and loses it
		// here.
		if (queryBuilder.toString().endsWith("&")) {
			queryBuilder.setLength(queryBuilder.length() - 1);
		}
		return queryBuilder.toString();
	}

	/**
	 * Rebuilds the container's raw params from query, which must be non-null, and then overwrites
	 * query with the rebuilt form. Only keys accepted by isValidParameter that carry a value are
	 * kept. For "a=b=c" only "b" is used.
	 */
	public void addToSearchParametersContainer(
			SearchParametersContainer searchParametersContainer) {
		List<RequestParameter> params = new ArrayList<RequestParameter>();
		String[] s = query.split("&");
		// A leading "?" or "&" makes the loop start at the second segment. For example, "&a=1&b=2"
		// splits into ["", "a=1", "b=2"] and the empty first piece is passed over.
		int start = 0;
		if (query.startsWith("?") || query.startsWith("&")) {
			start = 1;
		}
		for (int i = start; i < s.length; i++) {
			// split drops trailing empty strings, so both "a" and "a=" give a one-element array.
			// That pair is then left out by the length check below.
			String[] str = s[i].split("=");
			if (M.getCategoriesAgent().isValidParameter(str[0])) {
				if (str.length > 1) {

					if (str[0].equals("zip")) {
						// For example, "10115%252C10117" becomes "10115,10117" before it is
						// stored.
						String zip = str[1].replaceAll("%252C", ",");
						params.add(new RequestParameter(str[0], Arrays
								.asList(new String[] { zip }),
								RequestParameter.Type.QUERY));
					} else {
						params.add(new RequestParameter(str[0], 
								Arrays.asList(new String[] { str[1] }),
								RequestParameter.Type.QUERY));
					}
				}
			}

		}
		// The container gets the parameters before query is rewritten. For example,
		// "zip=1%252C2&x=5", with x rejected, leaves query as "zip=1,2".
		searchParametersContainer.setRawParams(params);
		setQuery(generateCleanQueryString(params));
	}
}
