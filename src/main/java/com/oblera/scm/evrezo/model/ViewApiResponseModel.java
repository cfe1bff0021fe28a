/*
 * Holds one ad's detail as decoded by Gson from an API response, or as built from an Ad by
 * valueOf, and moves it between Android components as a Parcelable. The parcel constructor and
 * writeToParcel go through ParcelReader and ParcelWriter and must list the fields in the same
 * order, since the parcel carries no field names. Box provider, type and status are kept as raw
 * strings and turned into BoxProvider, BoxType and BoxStatus values only when read. urgentUntil,
 * accountListId, urgentType and multiRegion are not part of the parcel, so a copy rebuilt from a
 * parcel holds null for them.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.d2d.BoxProvider;
import com.oblera.scm.evrezo.d2d.BoxStatus;
import com.oblera.scm.evrezo.d2d.BoxType;
import com.oblera.scm.evrezo.model.enums.AdType;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.AdParam;
import com.oblera.scm.evrezo.model.submodels.AdParamGroups;
import com.oblera.scm.evrezo.model.submodels.MediaData;
import com.oblera.scm.evrezo.model.submodels.MultiRegion;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class ViewApiResponseModel implements DataModel {
    /**
     * Authorization part of the response; it is parceled first, but valueOf never sets it, leaving
     * it null for ads converted from Ad.
     */
    @SerializedName("authorize")
    private AuthResponseModel authResponseModel;

    @SerializedName("ad_id")
    private Long adId;

    @SerializedName("ad_version")
    private Integer adVersion;

    private String area;

    private String body;

    /**
     * The three box values are stored as the raw strings the server or a setter supplied; the
     * getters convert them into BoxProvider, BoxType and BoxStatus on every call.
     */
    @SerializedName("box_provider")
    private String boxProvider;

    @SerializedName("box_type")
    private String boxType;

    @SerializedName("box_status")
    private String boxStatus;

    @SerializedName("can_email")
    private Boolean canEmail;

    private String category;

    @SerializedName("category_code")
    private Integer categoryCode;

    @SerializedName("company_ad")
    private Boolean companyAd;

    /**
     * Kept as the raw date string from the server or the Ad; no parsing happens in this class.
     */
    private String date;

    /**
     * Filled from the JSON images key; getImages and getMediaList both return this same list.
     */
    @SerializedName("images")
    private List<MediaData> mediaList;

    private String name;

    private String phone;

    private Long price;

    private Integer region;

    @SerializedName("region_name")
    private String regionName;

    @SerializedName("subarea")
    private String subArea;

    private String subject;

    /**
     * Gson decodes the type key straight into the AdType enum, while the parcel carries it through
     * writeEnum and readEnum.
     */
    @SerializedName("type")
    private AdType adType;

    @SerializedName("xiti_page_type")
    private String xitiPageType;

    @SerializedName("zipcode")
    private Integer zipCode;

    private List<AdParam> parameters;

    @SerializedName("adview_layout")
    private String adViewLayout;

    @SerializedName("external_url")
    private String externalUrl;

    @SerializedName("old_price")
    private Long originalPrice;

    /**
     * urgentUntil, accountListId and urgentType are set by Gson or valueOf but are not written to
     * the parcel, so they read back as null after a parcel round trip.
     */
    @SerializedName("urgent_until")
    private String urgentUntil;

    private Long listId;

    @SerializedName("account_list_id")
    private String accountListId;

    @SerializedName("urgent_type")
    private String urgentType;

    /**
     * Set only by Gson decoding or setMultiRegion, never by valueOf, and not parceled.
     */
    @SerializedName("multi_region")
    private MultiRegion multiRegion;

    @SerializedName("account_id")
    private Long accountId;

    @SerializedName("wo_wage_demands")
    private String woWageDemands;

    @SerializedName("price_dimension")
    private String priceDimension;

    /**
     * The JSON key here is chatHidden in camel case, unlike the snake_case keys around it.
     */
    @SerializedName("chatHidden")
    private Boolean isChatHidden;

    @SerializedName("ha_partner")
    private Boolean haPartner;

    @SerializedName("city")
    private String city;

    @SerializedName("business_id")
    private Integer businessId;

    @SerializedName("param_groups")
    private AdParamGroups paramGroups;

    @SerializedName("shop_list_id")
    private String shopListId;

    /**
     * Nullable as decoded; hasImageSimilarity() reports null as false.
     */
    @SerializedName("image_similarity")
    private Boolean hasImageSimilarity;

    /**
     * Coordinates are boxed Doubles and may be null when the response or the Ad lacks them.
     */
    private Double latitude;

    private Double longitude;

    @SerializedName("url")
    private String url;

    private Integer rank;

    /**
     * No-argument constructor used by valueOf; Gson also instantiates through it when decoding.
     */
    public ViewApiResponseModel() {
    }

    /**
     * Rebuilds a model from a parcel written by writeToParcel; every read consumes the next slot,
     * so this list must match the write chain field for field, and an inserted or moved line
     * shifts every later value into the wrong field.
     */
    private ViewApiResponseModel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        adId = reader.readLong();
        adVersion = reader.readInt();
        area = reader.readString();
        body = reader.readString();
        boxProvider = reader.readString();
        boxType = reader.readString();
        boxStatus = reader.readString();
        canEmail = reader.readBoolean();
        category = reader.readString();
        categoryCode = reader.readInt();
        companyAd = reader.readBoolean();
        date = reader.readString();
        // Lists are rebuilt through the element types' CREATOR objects, MediaData here and AdParam
        // further down.
        mediaList = reader.readParcelableList(MediaData.CREATOR);
        name = reader.readString();
        phone = reader.readString();
        price = reader.readLong();
        region = reader.readInt();
        regionName = reader.readString();
        subArea = reader.readString();
        subject = reader.readString();
        adType = reader.readEnum(AdType.class);
        xitiPageType = reader.readString();
        zipCode = reader.readInt();
        parameters = reader.readParcelableList(AdParam.CREATOR);
        adViewLayout = reader.readString();
        externalUrl = reader.readString();
        originalPrice = reader.readLong();
        listId = reader.readLong();
        // Goes through the chaining setters, which here have the same effect as a direct
        // assignment.
        setWoWageDemands(reader.readString());
        setPriceDimension(reader.readString());
        accountId = reader.readLong();
        isChatHidden = reader.readBoolean();
        haPartner = reader.readBoolean();
        city = reader.readString();
        businessId = reader.readInt();
        paramGroups = reader.readParcelable(AdParamGroups.class);
        shopListId = reader.readString();
        hasImageSimilarity = reader.readBoolean();
        latitude = reader.readDouble();
        longitude = reader.readDouble();
        url = reader.readString();
        rank = reader.readInt();
    }

    /**
     * Builds a view model from an Ad, returning null for a null Ad. Only the fields set below are
     * copied; authResponseModel, adVersion, area, body, canEmail, mediaList, name, phone, subArea,
     * xitiPageType, parameters, multiRegion, url and rank stay null.
     */
    public static ViewApiResponseModel valueOf(Ad ad) {
        if (ad == null) {
            return null;
        }

        ViewApiResponseModel responseModel = new ViewApiResponseModel();
        // adId starts as the Ad's list id, the same value later stored in listId, and is replaced
        // below only when an external ad id exists.
        responseModel.setAdId(ad.getListId());

        responseModel.setBoxProvider(ad.getBoxProvider());
        // Box type and status are reduced to their code and status strings, the same raw form Gson
        // stores, so the getters can convert them back.
        responseModel.setBoxType(ad.getBoxType().getCode());
        responseModel.setBoxStatus(ad.getBoxStatus().getStatus());
        // The Ad's category name goes into category, while its category value goes into
        // categoryCode further down.
        responseModel.setCategory(ad.getCategoryName());
        responseModel.setCompanyAd(ad.getCompanyAd());
        responseModel.setDate(ad.getDate());

        // An external ad id, when present, overrides the list id
        if (ad.getExternalAdId() != null) {
            responseModel.setAdId(ad.getExternalAdId());
        }
        responseModel.setPrice(ad.getPrice());
        responseModel.setCategoryCode(ad.getCategory());
        // A null original price is skipped, leaving originalPrice null; otherwise longValue()
        // converts it to the Long this field holds.
        if (ad.getOriginalPrice() != null) {
            responseModel.setOriginalPrice(ad.getOriginalPrice().longValue());
        }
        // The Ad carries region as text: "12" becomes 12, a null region leaves the field null, and
        // non-numeric text makes Integer.parseInt throw NumberFormatException out of valueOf.
        if (ad.getRegion() != null) {
            responseModel.setRegion(Integer.parseInt(ad.getRegion()));
        }

        responseModel.setRegionName(ad.getRegionName());
        responseModel.setSubject(ad.getSubject());
        responseModel.setAdType(ad.getAdType());
        responseModel.setZipCode(ad.getZipCode());
        responseModel.setUrgentUntil(ad.getUrgentUntil());
        responseModel.setUrgentType(ad.getUrgentType());
        responseModel.setAccountListId(ad.getAccountListId());
        responseModel.setAdViewLayout(ad.getAdViewLayout());
        responseModel.setExternalUrl(ad.getExternalUrl());
        responseModel.setListId(ad.getListId());
        responseModel.setWoWageDemands(ad.getWoWageDemands());
        responseModel.setPriceDimension(ad.getPriceDimension());
        responseModel.setAccountId(ad.getAccountId());
        responseModel.setChatHidden(ad.isChatHidden());
        responseModel.setHaPartner(ad.getHaPartner());
        responseModel.setCity(ad.getCity());
        responseModel.setBusinessId(ad.getBusinessId());
        responseModel.setParamGroups(ad.getParamGroups());
        responseModel.setShopListId(ad.getShopListId());
        responseModel.setHasImageSimilarity(ad.hasImageSimilarity());
        responseModel.setLongitude(ad.getLongitude());
        responseModel.setLatitude(ad.getLatitude());
        responseModel.setLatitude(ad.getLatitude());

        return responseModel;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public Integer getAdVersion() {
        return adVersion;
    }

    public void setAdVersion(Integer adVersion) {
        this.adVersion = adVersion;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Converted from the stored string on every call via BoxType.Companion.typeConverter, so a new
     * string from setBoxType changes the result immediately.
     */
    public BoxType getBoxType() {
        return BoxType.Companion.typeConverter(boxType);
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    /**
     * Same on-demand conversion as getBoxType, through BoxStatus.Companion.statusConverter.
     */
    public BoxStatus getBoxStatus() {
        return BoxStatus.Companion.statusConverter(boxStatus);
    }

    public void setBoxStatus(String boxStatus) {
        this.boxStatus = boxStatus;
    }

    public Boolean getCanEmail() {
        return canEmail;
    }

    public void setCanEmail(Boolean canEmail) {
        this.canEmail = canEmail;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(Integer categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * Returns the same possibly null Boolean as getCompanyAd; unboxing it into a boolean throws
     * when the value was never set.
     */
    public Boolean isCompanyAd() {
        return companyAd;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Same list object as getMediaList, so changes made through either are seen by both.
     */
    public List<MediaData> getImages() {
        return mediaList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Integer getRegion() {
        return region;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public String getXitiPageType() {
        return xitiPageType;
    }

    public void setXitiPageType(String xitiPageType) {
        this.xitiPageType = xitiPageType;
    }

    public Integer getZipCode() {
        return zipCode;
    }

    public void setZipCode(Integer zipCode) {
        this.zipCode = zipCode;
    }

    public List<AdParam> getParameters() {
        return parameters;
    }

    public void setParameters(List<AdParam> parameters) {
        this.parameters = parameters;
    }

    public Boolean getCompanyAd() {
        return companyAd;
    }

    public void setCompanyAd(Boolean companyAd) {
        this.companyAd = companyAd;
    }

    public List<MediaData> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaData> mediaList) {
        this.mediaList = mediaList;
    }

    public String getUrgentUntil() {
        return urgentUntil;
    }

    public void setUrgentUntil(String urgentUntil) {
        this.urgentUntil = urgentUntil;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getUrgentType() {
        return urgentType;
    }

    public void setUrgentType(String urgentType) {
        this.urgentType = urgentType;
    }

    public String getAccountListId() {
        return accountListId;
    }

    public void setAccountListId(String accountListId) {
        this.accountListId = accountListId;
    }

    public String getAdViewLayout() {
        return adViewLayout;
    }

    public void setAdViewLayout(String adViewLayout) {
        this.adViewLayout = adViewLayout;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setListId(Long listId) {
        this.listId = listId;
    }

    public Long getListId() {
        return listId;
    }

    public MultiRegion getMultiRegion() {
        return multiRegion;
    }

    public void setMultiRegion(MultiRegion multiRegion) {
        this.multiRegion = multiRegion;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /**
     * Boxed and possibly null, unlike hasImageSimilarity, which maps null to false.
     */
    public Boolean isChatHidden() {
        return isChatHidden;
    }

    public void setChatHidden(Boolean chatHidden) {
        this.isChatHidden = chatHidden;
    }

    public Boolean getHaPartner() {
        return haPartner;
    }

    public void setHaPartner(Boolean haPartner) {
        this.haPartner = haPartner;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    /**
     * Maps an absent value to false so callers get a plain boolean: null gives false, TRUE gives
     * true.
     */
    public boolean hasImageSimilarity() {
        if (hasImageSimilarity != null) {
            return hasImageSimilarity;
        }
        return false;
    }

    public void setHasImageSimilarity(Boolean hasImageSimilarity) {
        this.hasImageSimilarity = hasImageSimilarity;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * Writes every parceled field in the order the parcel constructor reads them; a field added to
     * the class needs a matching write here and read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        new ParcelWriter(out, flags)
                .writeParcelable(authResponseModel)
                .writeLong(adId)
                .writeInt(adVersion)
                .writeString(area)
                .writeString(body)
                .writeString(boxProvider)
                .writeString(boxType)
                .writeString(boxStatus)
                .writeBoolean(canEmail)
                .writeString(category)
                .writeInt(categoryCode)
                .writeBoolean(companyAd)
                .writeString(date)
                .writeParcelableList(mediaList)
                .writeString(name)
                .writeString(phone)
                .writeLong(price)
                .writeInt(region)
                .writeString(regionName)
                .writeString(subArea)
                .writeString(subject)
                .writeEnum(adType)
                .writeString(xitiPageType)
                .writeInt(zipCode)
                .writeParcelableList(parameters)
                .writeString(adViewLayout)
                .writeString(externalUrl)
                .writeLong(originalPrice)
                .writeLong(listId)
                .writeString(woWageDemands)
                .writeString(priceDimension)
                .writeLong(accountId)
                .writeBoolean(isChatHidden)
                .writeBoolean(haPartner)
                .writeString(city)
                .writeInt(businessId)
                .writeParcelable(paramGroups)
                .writeString(shopListId)
                .writeBoolean(hasImageSimilarity)
                .writeDouble(latitude)
                .writeDouble(longitude)
                .writeString(url)
                .writeInt(rank);
    }

    /**
     * Rebuilds instances through the private parcel constructor; newArray only allocates an empty
     * array of the requested length.
     */
    public static Parcelable.Creator<ViewApiResponseModel> CREATOR = new Parcelable.Creator<ViewApiResponseModel>() {
        @Override
        public ViewApiResponseModel createFromParcel(Parcel parcel) {
            return new ViewApiResponseModel(parcel);
        }

        @Override
        public ViewApiResponseModel[] newArray(int i) {
            return new ViewApiResponseModel[i];
        }
    };

    public String getWoWageDemands() {
        return woWageDemands;
    }

    /**
     * Returns this so calls can be chained; the parcel constructor calls it without using the
     * result.
     */
    public ViewApiResponseModel setWoWageDemands(String woWageDemands) {
        this.woWageDemands = woWageDemands;
        return this;
    }

    public String getPriceDimension() {
        return priceDimension;
    }

    public ViewApiResponseModel setPriceDimension(String priceDimension) {
        this.priceDimension = priceDimension;
        return this;
    }

    /**
     * Converts the stored name back into a BoxProvider on every call, the reverse of
     * setBoxProvider.
     */
    public BoxProvider getBoxProvider() {
        return BoxProvider.Companion.convert(boxProvider);
    }

    /**
     * Stores only the provider's name string, which is what gets parceled; passing null makes the
     * getName call throw NullPointerException.
     */
    public void setBoxProvider(BoxProvider boxProvider) {
        this.boxProvider = boxProvider.getName();
    }

    public AdParamGroups getParamGroups() {
        return paramGroups;
    }

    public void setParamGroups(AdParamGroups paramGroups) {
        this.paramGroups = paramGroups;
    }

    public String getShopListId() {
        return shopListId;
    }

    public void setShopListId(String shopListId) {
        this.shopListId = shopListId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
