/*
 * Holds the state of one ad search (text, category, category type, region, parameter values, price
 * bounds, sorting, ad-owner filter, body-search flag and raw request parameters) and turns it into
 * request parameters, either as a key-to-value map or as a list of query parameters. Both builders
 * apply the same rules and emit the same keys in the same order. Setters for search terms raise
 * searchTermsUpdated, and each build lowers it again. loadDefaultValues resets the fields and
 * draws a new search UUID; the constructor, resetWithParameters and clone all start from it.
 * writeToParcel flattens the state through ParcelWriter.
 */
package com.oblera.scm.evrezo.backend.container;

import android.os.Parcel;
import android.text.TextUtils;

import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.internal.CountersModel;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class SearchParametersContainer extends ParametersContainer implements SubDataModel, Serializable {

	// For Counters
	private CountersModel counters;
	/**
	 * No method in this class assigns it, and loadDefaultValues leaves it alone; it is only read
	 * back and parcelled.
	 */
	private int pageNumber;

	// Search Parameters
	private String textSearch;
	private DbCategoryNode categoryNode;
	private DbCategoryTypeNode mCategoryType;
	/**
	 * Each entry's ad parameter node name becomes a request key and its value node id the value;
	 * lookups by name return the first match.
	 */
	private List<ParameterValue> parameterValues;
	private DbRegionNode region;
	private int sortingType = 0;
	/**
	 * Price bounds use -1 for unset, which suppresses min_price and max_price; changePrice also
	 * turns 0 into -1.
	 */
	private int priceStartId;
	private int priceEndId;
	private Long accountListId;
	/**
	 * Raised by the search-term setters and lowered whenever getParameterMap or getParameters
	 * builds the request.
	 */
	private boolean searchTermsUpdated;
	/**
	 * Appended after the built parameters; in the map a raw key replaces an earlier one, so a raw
	 * q overwrites the q from textSearch.
	 */
	private List<RequestParameter> rawParams;

	/**
	 * Read together with showOnlyPersonalAds: only one of the two being true produces an f key,
	 * both or neither produce none.
	 */
	private boolean showOnlyCompanyAds;
	private boolean showOnlyPersonalAds;
	private boolean searchInBody;

	private String originChannel;
	private String originCampaign;
	private String originUrl;
	private RegionMatching regionMatching;

	/**
	 * Replaced by a fresh random UUID on every loadDefaultValues and renewSearchUuid.
	 */
	private String searchUuid;

	public SearchParametersContainer() {
		loadDefaultValues();
	}

	/**
	 * Iterates over a copy, so removing from the live list does not break the loop; every entry
	 * whose name matches is removed.
	 */
	public void removeFromParameters(DbAdParameterNode dbAdParameterNode) {
		List<ParameterValue> list = new ArrayList<>(parameterValues);
		for (ParameterValue parameterValue : list) {
			if (parameterValue.getAdParameterNode().getName().equals(
					dbAdParameterNode.getName())) {
				parameterValues.remove(parameterValue);
			}
		}
	}

	/**
	 * Same check as hasParameter("gsid").
	 */
	public boolean hasGeoId() {
		List<ParameterValue> list = new ArrayList<>(parameterValues);
		for (ParameterValue parameterValue : list) {
			if (parameterValue.getAdParameterNode().getName().equals("gsid")) {
				return true;
			}
		}
		return false;
	}

	public boolean hasParameter(String parameterKey) {
		List<ParameterValue> list = new ArrayList<>(parameterValues);
		for (ParameterValue parameterValue : list) {
			if (parameterValue.getAdParameterNode().getName().equals(parameterKey)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns the node's value, not the value id that the request builders send, and an empty
	 * string when no entry matches.
	 */
	public String getValueOfParameter(String parameterKey) {
		List<ParameterValue> list = new ArrayList<>(parameterValues);
		for (ParameterValue parameterValue : list) {
			if (parameterValue.getAdParameterNode().getName().equals(parameterKey)) {
				return parameterValue.getParameterValueNode().getValue();
			}
		}
		return "";
	}

	/**
	 * Returns null when no entry matches.
	 */
	public ParameterValue getParameter(String parameterKey) {
		List<ParameterValue> list = new ArrayList<>(parameterValues);
		for (ParameterValue parameterValue : list) {
			if (parameterValue.getAdParameterNode().getName().equals(parameterKey)) {
				return parameterValue;
			}
		}
		return null;
	}

	/**
	 * Keys come from the fixed search fields first, then parameter values, then raw parameters,
	 * and a later put replaces an earlier key. Calling it also clears searchTermsUpdated.
	 */
	public Map<String, Object> getParameterMap() {
		Map<String, Object> map = new HashMap<>();
		if (categoryNode != null) {
			map.put("cg", String.valueOf(categoryNode.getId()));
		}
		if (mCategoryType != null) {
			map.put("st", mCategoryType.getCategoryTypeId());
		}
		// A region id of -1 counts as no region, for both ca and w.
		if (region != null && region.getId() != -1) {
			map.put("ca", String.valueOf(region.getId()));
		}
		if (parameterValues != null && parameterValues.size() > 0) {
			for (ParameterValue parameterValue : parameterValues) {
				map.put(parameterValue.getAdParameterNode().getName(), parameterValue.getParameterValueNode().getValueId());
			}
		}

		// The w value is the matching code followed by the region id padded to two digits: NEARBY
		// with region 5 gives "205", STRICT with region 12 gives "112". WHOLE sends no w.
		if (regionMatching != null && regionMatching != RegionMatching.WHOLE
				&& region != null && region.getId() != -1) {
			StringBuilder value = new StringBuilder();
			value.append(regionMatching.value);
			if (String.valueOf(region.getId()).length() < 2) {
				value.append("0");
			}
			value.append(region.getId());
			map.put("w", value.toString());
		}

		if (showOnlyPersonalAds) {
			if (!showOnlyCompanyAds) {
				map.put("f", "p");
			}
		} else {
			if (showOnlyCompanyAds) {
				map.put("f", "c");
			}
		}
		// Accents are stripped before sending, so "café" is sent as "cafe".
		if (textSearch != null && !TextUtils.isEmpty(textSearch)) {
			map.put("q", StringUtils.stripAccents(textSearch));
		}

		map.put("sp", String.valueOf(sortingType));

		if (accountListId != null) {
			map.put("account_list_id", accountListId.toString());
		}

		// Clearing the flag here marks the current terms as consumed by this build.
		searchTermsUpdated = false;

		if (priceEndId != -1) {
			map.put("max_price", String.valueOf(priceEndId));
		}

		if (priceStartId != -1) {
			map.put("min_price", String.valueOf(priceStartId));
		}

		// Raw entries come last, so any raw key equal to one already built wins in the map.
		if (rawParams != null && rawParams.size() > 0) {
			for (RequestParameter param : rawParams) {
				try {
					// Only the first value of zip or q is decoded, first as UTF-8 and then as
					// ISO-8859-1, and then accents are stripped. The decoded value goes into a copy,
					// so the caller's list keeps the raw value and each call decodes it once.
					if ((param.getKey().equals("zip")
							|| param.getKey().equals("q")) && param.getValues() != null && param.getValues().size() > 0) {
						// A malformed escape in this first pass throws IllegalArgumentException
						// out of the method, as only the second pass catches it.
						String decoded = URLDecoder.decode(param.getValues().get(0), "UTF-8");
						try {
							// The second pass undoes a double encoding: "%2541" becomes "%41"
							// after the first pass and "A" after this one.
							decoded = URLDecoder.decode(decoded, "ISO-8859-1");
						} catch (IllegalArgumentException e) {
							// The percent sign is text, so the value stays as decoded once.
						}
						decoded = StringUtils.stripAccents(decoded);

						List<String> values = new ArrayList<>(param.getValues());
						values.set(0, decoded);
						param = new RequestParameter(param.getKey(), values, param.getType());
					}
				} catch (UnsupportedEncodingException e) {
					// Both charset names are ones every Java platform supports, so this path is
					// not expected; the raw parameter is then added unchanged.
					Timber.tag(SearchParametersContainer.class.getSimpleName()).e(e);
				}
				// Stores whatever getValuesString yields for the whole value list, decoded or not.
				map.put(param.getKey(), param.getValuesString());
			}
		}

		if ( searchInBody) {
			map.put("pf", "b");
        }

		return map;
	}

	/**
	 * Same rules as getParameterMap, but every entry is a QUERY parameter in a list, so duplicate
	 * keys are all kept in build order rather than replaced.
	 */
	public List<RequestParameter> getParameters() {
		List<RequestParameter> params = new ArrayList<>();
		if (categoryNode != null) {
			params.add(new RequestParameter("cg",
					Arrays.asList(String.valueOf(categoryNode.getId())), RequestParameter.Type.QUERY));
		}
		if (mCategoryType != null) {
			params.add(new RequestParameter("st",
					Arrays.asList(mCategoryType.getCategoryTypeId()), RequestParameter.Type.QUERY));
		}
		if (region != null && region.getId() != -1) {
			params.add(new RequestParameter("ca",
					Arrays.asList(String.valueOf(region.getId())), RequestParameter.Type.QUERY));
		}
		if (parameterValues != null && parameterValues.size() > 0) {
			for (ParameterValue parameterValue : parameterValues) {
				params.add(new RequestParameter(parameterValue.getAdParameterNode().getName(),
						Arrays.asList(parameterValue.getParameterValueNode().getValueId()), RequestParameter.Type.QUERY));
			}
		}

		if (regionMatching != null && regionMatching != RegionMatching.WHOLE
				&& region != null && region.getId() != -1) {
			String value;

			// Builds the same padded w value as getParameterMap, using string concatenation.
			if (String.valueOf(region.getId()).length() > 1) {
				value = String.valueOf(regionMatching.value) +
						String.valueOf(region.getId());
			} else {
				value = String.valueOf(regionMatching.value) +
						"0" +
						String.valueOf(region.getId());
			}
			params.add(new RequestParameter("w",
					Arrays.asList(value), RequestParameter.Type.QUERY));
		}

		if (showOnlyPersonalAds) {
			if (!showOnlyCompanyAds) {
				params.add(new RequestParameter("f",
						Arrays.asList("p"), RequestParameter.Type.QUERY));
			}
		} else {
			if (showOnlyCompanyAds) {
				params.add(new RequestParameter("f",
						Arrays.asList("c"), RequestParameter.Type.QUERY));
			}
		}
		if (textSearch != null && !TextUtils.isEmpty(textSearch)) {
			params.add(new RequestParameter("q",
					Arrays.asList(StringUtils.stripAccents(textSearch)), RequestParameter.Type.QUERY));
		}

		params.add(new RequestParameter("sp",
				Arrays.asList(String.valueOf(sortingType)), RequestParameter.Type.QUERY));

		if (accountListId != null) {
			params.add(new RequestParameter("account_list_id",
					Arrays.asList(accountListId.toString()), RequestParameter.Type.QUERY));
		}

		// Clears the flag as getParameterMap does, so either builder consumes the update.
		searchTermsUpdated = false;

		if (priceEndId != -1) {
			params.add(new RequestParameter("max_price",
					Arrays.asList(String.valueOf(priceEndId)), RequestParameter.Type.QUERY));
		}

		if (priceStartId != -1) {
			params.add(new RequestParameter("min_price",
					Arrays.asList(String.valueOf(priceStartId)), RequestParameter.Type.QUERY));
		}

		if (rawParams != null && rawParams.size() > 0) {
			// Raw entries go through the same two-pass decoding as in getParameterMap and are
			// appended after the built ones, so a raw q sits beside the q from textSearch.
			for (RequestParameter param : rawParams) {
				try {
					if ((param.getKey().equals("zip")
							|| param.getKey().equals("q")) && param.getValues() != null && param.getValues().size() > 0) {
						String decoded = URLDecoder.decode(param.getValues().get(0), "UTF-8");
						try {
							decoded = URLDecoder.decode(decoded, "ISO-8859-1");
						} catch (IllegalArgumentException e) {
							// The percent sign is text, so the value stays as decoded once.
						}
						decoded = StringUtils.stripAccents(decoded);

						List<String> values = new ArrayList<>(param.getValues());
						values.set(0, decoded);
						param = new RequestParameter(param.getKey(), values, param.getType());
					}
				} catch (UnsupportedEncodingException e) {
					Timber.tag(SearchParametersContainer.class.getSimpleName()).e(e);
				}
				params.add(param);
			}
		}

		if ( searchInBody) {
			params.add(new RequestParameter("pf",
					Arrays.asList("b"), RequestParameter.Type.QUERY));
        }

		return params;
	}

	/**
	 * Defaults are: no category, type or region, empty text, STRICT matching, sorting 0, both
	 * price bounds -1, no raw parameters, origin channel "tile" and a new UUID. parameterValues is
	 * replaced with a new list, so a list obtained earlier from getParameterValues is no longer
	 * the live one.
	 */
	@Override
	public void loadDefaultValues() {
		this.region = null;
		this.categoryNode = null;
		this.mCategoryType = null;
		this.parameterValues = new ArrayList<>();
		this.textSearch = "";
		this.searchTermsUpdated = true;
		this.counters = new CountersModel();
		this.accountListId = null;
		this.searchTermsUpdated = false;
		this.regionMatching = RegionMatching.STRICT;
		this.sortingType = 0;
		this.priceEndId = -1;
		this.priceStartId = -1;
		this.rawParams = null;
		this.showOnlyCompanyAds = false;
		this.showOnlyPersonalAds = false;
		this.searchInBody = false;
		this.originChannel = "tile";
		this.originCampaign = null;
		this.originUrl = null;
		this.searchUuid = UUID.randomUUID().toString();
	}

	/**
	 * Adds each given value to the fresh list left by loadDefaultValues; with no arguments only
	 * the defaults remain.
	 */
	public void resetWithParameters(ParameterValue... parameters) {
		loadDefaultValues();
		for (ParameterValue parameterValue : parameters) {
			getParameterValues().add(parameterValue);
		}
	}

	public CountersModel getCounters() {
		return counters;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public String getTextSearch() {
		return textSearch;
	}

	/**
	 * Each search-term setter raises searchTermsUpdated before storing its value.
	 */
	public void setTextSearch(String textSearch) {
		searchTermsUpdated = true;
		this.textSearch = textSearch;
	}

	public DbCategoryNode getCategory() {
		return categoryNode;
	}

	public void setCategory(DbCategoryNode category) {
		searchTermsUpdated = true;
		this.categoryNode = category;
	}

	public DbCategoryTypeNode getCategoryType() {
		return mCategoryType;
	}

	public void setCategoryType(DbCategoryTypeNode categoryType) {
		searchTermsUpdated = true;
		this.mCategoryType = categoryType;
	}

	public DbRegionNode getRegion() {
		return region;
	}

	public void setRegion(DbRegionNode region) {
		searchTermsUpdated = true;
		this.region = region;
	}

	public boolean isShowOnlyCompanyAds() {
		return showOnlyCompanyAds;
	}

	public void setShowOnlyCompanyAds(boolean showOnlyCompanyAds) {
		searchTermsUpdated = true;
		this.showOnlyCompanyAds = showOnlyCompanyAds;
	}

	public boolean isSearchInBody() {
		return searchInBody;
	}

    public void setSearchInBody(boolean searchInBody) {
		searchTermsUpdated = true;
    	this.searchInBody = searchInBody;
    }
    
	public boolean isShowOnlyPersonalAds() {
		return showOnlyPersonalAds;
	}

	public void setShowOnlyPersonalAds(boolean showOnlyPersonalAds) {
		searchTermsUpdated = true;
		this.showOnlyPersonalAds = showOnlyPersonalAds;
	}

	public List<ParameterValue> getParameterValues() {
		return parameterValues;
	}

	/**
	 * Stores the given list itself, so later lookups, removals and request builds act on the
	 * caller's list.
	 */
	public void setParameterValues(List<ParameterValue> parameterValues) {
		this.parameterValues = parameterValues;
	}

	public int getSortingType() {
		return sortingType;
	}

	public void setSortingType(int sortingType) {
		searchTermsUpdated = true;
		this.sortingType = sortingType;
	}

	public int getPriceEndId() {
		return priceEndId;
	}

	public void setPriceEndId(int priceEndId) {
		this.priceEndId = priceEndId;
	}

	public int getPriceStartId() {
		return priceStartId;
	}

	public String getOriginChannel() {
		return originChannel;
	}

	public void setOriginChannel(String originChannel) {
		this.originChannel = originChannel;
	}

	public String getOriginCampaign() {
		return originCampaign;
	}

	public void setOriginCampaign(String originCampaign) {
		this.originCampaign = originCampaign;
	}

	public String getOriginUrl() {
		return originUrl;
	}

	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}

	public String getSearchUuid() {
		return searchUuid;
	}

	/**
	 * Gives the same search terms a new identity without resetting anything else.
	 */
	public void renewSearchUuid() {
		this.searchUuid = UUID.randomUUID().toString();
	}

	/**
	 * Normalizes the bounds: 0 becomes -1 (unset), and a reversed pair is swapped. Start 500 and
	 * end 100 become 100 and 500; start 0 and end 300 become -1 and 300.
	 */
	public void changePrice() {
		if (priceStartId == 0) {
			priceStartId = -1;
		}
		if (priceEndId == 0) {
			priceEndId = -1;
		}

		if (priceStartId != -1 && priceEndId != -1 && priceStartId > priceEndId) {
			int temp = priceStartId;

			priceStartId = priceEndId;
			priceEndId = temp;
		}
	}


	public void setPriceStartId(int priceStartId) {
		this.priceStartId = priceStartId;
	}

	public void setRawParams(List<RequestParameter> rawParams) {
		this.rawParams = rawParams;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in a fixed order, so code reading this parcel must read them back in the
	 * same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		new ParcelWriter(dest, flags)
				.writeString(textSearch)
				.writeParcelable(categoryNode)
				.writeParcelable(mCategoryType)
				.writeParcelableList(parameterValues)
				.writeParcelable(counters)
				.writeParcelable(region)
				.writeEnum(regionMatching)
				.writeInt(pageNumber)
				.writeBoolean(showOnlyCompanyAds)
				.writeBoolean(showOnlyPersonalAds)
				.writeBoolean(searchTermsUpdated)
				.writeLong(accountListId)
				.writeInt(priceEndId)
				.writeInt(priceStartId)
				.writeParcelableList(rawParams)
			    .writeBoolean(searchInBody)
				.writeString(originChannel)
				.writeString(originCampaign)
				.writeString(originUrl)
				.writeString(searchUuid);
	}

	/**
	 * Resets this container, then copies fields through the setters, which leaves
	 * searchTermsUpdated raised. Parameter values go into a new list, so adding to or removing
	 * from one container does not touch the other, though the entries are shared. Account list,
	 * raw parameters, region matching and origin fields keep their defaults, and the search UUID
	 * is new.
	 */
	public void clone(SearchParametersContainer sourceSearchParameters) {
		loadDefaultValues();

		setTextSearch(sourceSearchParameters.getTextSearch());
		setCategory(sourceSearchParameters.getCategory());
		setCategoryType(sourceSearchParameters.getCategoryType());
		setRegion(sourceSearchParameters.getRegion());
		setShowOnlyCompanyAds(sourceSearchParameters.isShowOnlyCompanyAds());
		setShowOnlyPersonalAds(sourceSearchParameters.isShowOnlyPersonalAds());
		setSortingType(sourceSearchParameters.getSortingType());
		setPriceStartId(sourceSearchParameters.getPriceStartId());
		setPriceEndId(sourceSearchParameters.getPriceEndId());

		List<ParameterValue> parameterValues = new ArrayList<>(sourceSearchParameters.getParameterValues());
		setParameterValues(parameterValues);
        setSearchInBody(sourceSearchParameters.isSearchInBody());
	}

	/**
	 * The value is the leading digit of the w request parameter; WHOLE never produces one.
	 */
	public enum RegionMatching {
		STRICT(1), NEARBY(2), WHOLE(3);

		Integer value;

		RegionMatching(Integer value) {
			this.value = value;
		}
	}

}
