/*
 * Carries one ad between JSON, other screens and Parcels. Gson fills the annotated fields by their
 * @SerializedName keys and skips the transient ones, while valueOf copies an ad page's model field
 * by field. writeToParcel and the private Parcel constructor move every field except the banner
 * response, one after another in a fixed order that both methods must share. Most getters hand
 * back stored values unchanged, nulls included.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.d2d.BoxProvider;
import com.oblera.scm.evrezo.d2d.BoxStatus;
import com.oblera.scm.evrezo.d2d.BoxType;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.enums.AdType;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import hu.evrezo.components.adverticum.data.AdverticumResponse;

import java.net.URL;

/**
 * One ad of the older list API (an entry of ListResponseModel's "ads" and "gallery_ads"), filled
 * from JSON or built from a ViewApiResponseModel through valueOf. The box provider, type and
 * status are kept as their codes, as ViewApiResponseModel keeps them, and converted on each read.
 * A list row that only carries a display-ad banner is an Ad with just adverticumResponseModel set.
 */
public class Ad implements SubDataModel {

    /**
     * valueOf fills this with the model's list id, or with its ad id when the list id is null.
     */
    @SerializedName("list_id")
    private Long listId;

    /**
     * Has no setter, and valueOf leaves it null, so only JSON or a parcel sets it.
     */
    @SerializedName("external_ad_id")
    private Long externalAdId;

    @SerializedName("account_id")
    private Long accountId;

    @SerializedName("account_list_id")
    private String accountListId;

    private String subject;

    private String url;

    /**
     * Kept as the text the API sends; nothing here parses it.
     */
    private String date;

    /**
     * A numeric category code; its readable name is in categoryName.
     */
    private Integer category;

    @SerializedName("category_name")
    private String categoryName;

    /**
     * Boxed, so null when absent; the parcel carries it with writeBoolean like the other Boolean
     * fields.
     */
    @SerializedName("company_ad")
    private Boolean companyAd;

    /**
     * Boxed like the other numbers, so null means the key was absent rather than zero.
     */
    private Long price;

    @SerializedName("old_price")
    private Long originalPrice;

    @SerializedName("price_dimension")
    private String priceDimension;

    private String region;

    @SerializedName("region_name")
    private String regionName;

    @SerializedName("zipcode")
    private Integer zipCode;

    private String city;

    /**
     * Gson maps the JSON "type" value onto AdType; the parcel carries it with writeEnum and
     * readEnum.
     */
    @SerializedName("type")
    private AdType adType;

    /**
     * Not set by valueOf, so it is null on an ad built from an ad page.
     */
    @SerializedName("type_name")
    private String typeName;

    @SerializedName("adview_layout")
    private String adViewLayout;

    @SerializedName("external_url")
    private String externalUrl;

    /**
     * Kept as text, like date; nothing here reads it as a time.
     */
    @SerializedName("urgent_until")
    private String urgentUntil;

    @SerializedName("urgent_type")
    private String urgentType;

    /**
     * Also left null by valueOf.
     */
    @SerializedName("gallery_to")
    private String galleryTo;

    /**
     * A nested object, carried in the parcel with writeParcelable.
     */
    @SerializedName("multi_region")
    private MultiRegion multiRegion;

    @SerializedName("wo_wage_demands")
    private String woWageDemands;

    /**
     * Unlike the other keys, this one is camelCase in the JSON.
     */
    @SerializedName("chatHidden")
    private Boolean isChatHidden;

    @SerializedName("ha_partner")
    private Boolean haPartner;

    @SerializedName("business_id")
    private Integer businessId;

    @SerializedName("param_groups")
    private AdParamGroups paramGroups;

    @SerializedName("shop_list_id")
    private String shopListId;

    @SerializedName("image_similarity")
    private Boolean hasImageSimilarity;

    /**
     * Latitude and longitude are Doubles, null when absent.
     */
    private Double latitude;

    private Double longitude;

    /**
     * Holds the provider's name, the string that setBoxProvider and valueOf both store.
     */
    @SerializedName("box_provider")
    private String boxProvider;

    @SerializedName("box_type")
    private String boxType;

    @SerializedName("box_status")
    private String boxStatus;

    /**
     * Left null by valueOf, like image, thumb, featurePrices and statistics.
     */
    @SerializedName("d2d_available")
    private Integer d2dAvailable;

    private MediaData image;

    private MediaData thumb;

    /**
     * From valueOf this is the first of the model's images.
     */
    @SerializedName("thumb_middle")
    private MediaData thumbMiddle;

    @SerializedName("extra_images")
    private MediaList extraImages;

    @SerializedName("feature_prices")
    private FeaturePrices featurePrices;

    private AdStatistics statistics;

    // Set on the client only: the list marks gallery ads, the search info and the banner slot.
    private transient boolean isGalleryAd;

    private transient AdSearchInfo adSearchInfo;

    /**
     * As the only field left out of the parcel, it is null on any Ad rebuilt from one, so a
     * banner-only row comes back empty.
     */
    private transient AdverticumResponse adverticumResponseModel;

    /**
     * Used by Gson and by valueOf.
     */
    public Ad() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. The banner response is not in the parcel.
     */
    private Ad(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        // These reads must match writeToParcel one for one: if either side gains, loses or
        // reorders a call, every later field gets the wrong value.
        listId = reader.readLong();
        externalAdId = reader.readLong();
        accountId = reader.readLong();
        accountListId = reader.readString();
        subject = reader.readString();
        url = reader.readString();
        date = reader.readString();
        category = reader.readInt();
        categoryName = reader.readString();
        companyAd = reader.readBoolean();
        price = reader.readLong();
        originalPrice = reader.readLong();
        priceDimension = reader.readString();
        region = reader.readString();
        regionName = reader.readString();
        zipCode = reader.readInt();
        city = reader.readString();
        adType = reader.readEnum(AdType.class);
        typeName = reader.readString();
        adViewLayout = reader.readString();
        externalUrl = reader.readString();
        urgentUntil = reader.readString();
        urgentType = reader.readString();
        galleryTo = reader.readString();
        multiRegion = reader.readParcelable(MultiRegion.class);
        woWageDemands = reader.readString();
        isChatHidden = reader.readBoolean();
        haPartner = reader.readBoolean();
        businessId = reader.readInt();
        paramGroups = reader.readParcelable(AdParamGroups.class);
        shopListId = reader.readString();
        hasImageSimilarity = reader.readBoolean();
        latitude = reader.readDouble();
        longitude = reader.readDouble();
        boxProvider = reader.readString();
        boxType = reader.readString();
        boxStatus = reader.readString();
        d2dAvailable = reader.readInt();
        image = reader.readParcelable(MediaData.class);
        thumb = reader.readParcelable(MediaData.class);
        thumbMiddle = reader.readParcelable(MediaData.class);
        extraImages = reader.readParcelable(MediaList.class);
        featurePrices = reader.readParcelable(FeaturePrices.class);
        statistics = reader.readParcelable(AdStatistics.class);
        // Boolean.TRUE.equals turns a null or false from the reader into false, so this primitive
        // field never unboxes a null.
        isGalleryAd = Boolean.TRUE.equals(reader.readBoolean());
        adSearchInfo = reader.readParcelable(AdSearchInfo.class);
    }

    /**
     * The ad behind an ad page's response, for the trackers and the detail screens that take an
     * Ad. Returns null for a null model. The images become the middle thumb (the first one) and
     * the extra images (the rest).
     */
    public static Ad valueOf(ViewApiResponseModel model) {
        if (model == null) {
            return null;
        }
        Ad ad = new Ad();
        // Example: a null list id and ad id 42 give listId 42, while list id 7 gives 7 whatever
        // the ad id.
        ad.listId = model.getListId() != null ? model.getListId() : model.getAdId();
        ad.accountId = model.getAccountId();
        ad.accountListId = model.getAccountListId();
        ad.subject = model.getSubject();
        ad.url = model.getUrl();
        ad.date = model.getDate();
        // The model's category code goes into category and its category text into categoryName.
        ad.category = model.getCategoryCode();
        ad.categoryName = model.getCategory();
        ad.companyAd = model.getCompanyAd();
        ad.price = model.getPrice();
        ad.originalPrice = model.getOriginalPrice();
        ad.priceDimension = model.getPriceDimension();
        // Checked first because String.valueOf on a null object returns the text "null"; region 5
        // becomes "5", and a missing region stays null.
        ad.region = model.getRegion() != null ? String.valueOf(model.getRegion()) : null;
        ad.regionName = model.getRegionName();
        ad.zipCode = model.getZipCode();
        ad.city = model.getCity();
        ad.adType = model.getAdType();
        ad.adViewLayout = model.getAdViewLayout();
        ad.externalUrl = model.getExternalUrl();
        ad.urgentUntil = model.getUrgentUntil();
        ad.urgentType = model.getUrgentType();
        ad.multiRegion = model.getMultiRegion();
        ad.woWageDemands = model.getWoWageDemands();
        ad.isChatHidden = model.isChatHidden();
        ad.haPartner = model.getHaPartner();
        ad.businessId = model.getBusinessId();
        ad.paramGroups = model.getParamGroups();
        ad.shopListId = model.getShopListId();
        ad.hasImageSimilarity = model.hasImageSimilarity();
        ad.latitude = model.getLatitude();
        ad.longitude = model.getLongitude();
        // The model's box objects are reduced to the strings this class stores: the provider by
        // name, the type by code and the status by its status text.
        ad.boxProvider = model.getBoxProvider().getName();
        ad.boxType = model.getBoxType().getCode();
        ad.boxStatus = model.getBoxStatus().getStatus();
        // Three images a, b, c give thumbMiddle a and extraImages [b, c]; one image gives an empty
        // extraImages; a null or empty list leaves both null.
        if (model.getImages() != null && !model.getImages().isEmpty()) {
            ad.thumbMiddle = model.getImages().get(0);
            ad.extraImages = new MediaList(model.getImages().subList(1, model.getImages().size()));
        }
        // Fields the model does not supply, such as externalAdId, typeName, galleryTo,
        // d2dAvailable, image, thumb, featurePrices, statistics and the client-only ones, keep
        // their defaults.
        return ad;
    }

    public Long getListId() {
        return listId;
    }

    public void setListId(Long listId) {
        this.listId = listId;
    }

    public Long getExternalAdId() {
        return externalAdId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getAccountListId() {
        return accountListId;
    }

    public void setAccountListId(String accountListId) {
        this.accountListId = accountListId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Takes a URL but stores its text, so getUrl returns a String; null clears the value.
     */
    public void setUrl(URL url) {
        this.url = url != null ? url.toString() : null;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Boolean getCompanyAd() {
        return companyAd;
    }

    public void setCompanyAd(Boolean companyAd) {
        this.companyAd = companyAd;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceDimension() {
        return priceDimension;
    }

    /**
     * From valueOf this is the model's region number as text.
     */
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Integer getZipCode() {
        return zipCode;
    }

    public void setZipCode(Integer zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAdViewLayout() {
        return adViewLayout;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getUrgentUntil() {
        return urgentUntil;
    }

    public void setUrgentUntil(String urgentUntil) {
        this.urgentUntil = urgentUntil;
    }

    public String getUrgentType() {
        return urgentType;
    }

    public void setUrgentType(String urgentType) {
        this.urgentType = urgentType;
    }

    public String getGalleryTo() {
        return galleryTo;
    }

    public void setGalleryTo(String galleryTo) {
        this.galleryTo = galleryTo;
    }

    public MultiRegion getMultiRegion() {
        return multiRegion;
    }

    public void setMultiRegion(MultiRegion multiRegion) {
        this.multiRegion = multiRegion;
    }

    public String getWoWageDemands() {
        return woWageDemands;
    }

    public void setWoWageDemands(String woWageDemands) {
        this.woWageDemands = woWageDemands;
    }

    /**
     * Returns the boxed value, so it is null when the key was absent, unlike hasImageSimilarity.
     */
    public Boolean isChatHidden() {
        return isChatHidden;
    }

    public Boolean getHaPartner() {
        return haPartner;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public AdParamGroups getParamGroups() {
        return paramGroups;
    }

    public String getShopListId() {
        return shopListId;
    }

    /**
     * A missing value counts as false.
     */
    public boolean hasImageSimilarity() {
        return Boolean.TRUE.equals(hasImageSimilarity);
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public BoxProvider getBoxProvider() {
        return BoxProvider.Companion.convert(boxProvider);
    }

    /**
     * Takes the provider object but stores only its name, which getBoxProvider converts back, and
     * a null provider clears it; setBoxType and setBoxStatus instead take the stored strings
     * directly.
     */
    public void setBoxProvider(BoxProvider boxProvider) {
        this.boxProvider = boxProvider != null ? boxProvider.getName() : null;
    }

    public BoxType getBoxType() {
        return BoxType.Companion.typeConverter(boxType);
    }

    /**
     * Stores the type code as given; getBoxType hands it, unchecked, to BoxType's converter on
     * each call.
     */
    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public BoxStatus getBoxStatus() {
        return BoxStatus.Companion.statusConverter(boxStatus);
    }

    /**
     * Same for the status string, which getBoxStatus converts.
     */
    public void setBoxStatus(String boxStatus) {
        this.boxStatus = boxStatus;
    }

    public Integer getD2dAvailable() {
        return d2dAvailable;
    }

    public MediaData getImage() {
        return image;
    }

    public MediaData getThumb() {
        return thumb;
    }

    public void setThumb(MediaData thumb) {
        this.thumb = thumb;
    }

    public MediaData getThumbMiddle() {
        return thumbMiddle;
    }

    public void setThumbMiddle(MediaData thumbMiddle) {
        // Also set by valueOf from the first image.
        this.thumbMiddle = thumbMiddle;
    }

    public MediaList getExtraImages() {
        return extraImages;
    }

    /**
     * valueOf fills this with every image after the first.
     */
    public void setExtraImages(MediaList extraImages) {
        this.extraImages = extraImages;
    }

    public FeaturePrices getFeaturePrices() {
        return featurePrices;
    }

    public void setFeaturePrices(FeaturePrices featurePrices) {
        this.featurePrices = featurePrices;
    }

    public AdStatistics getStatistics() {
        return statistics;
    }

    /**
     * Transient, so JSON never sets it; only setIsGalleryAd or a parcel does.
     */
    public boolean getIsGalleryAd() {
        return isGalleryAd;
    }

    public void setIsGalleryAd(boolean isGalleryAd) {
        this.isGalleryAd = isGalleryAd;
    }

    /**
     * Like isGalleryAd, set by setAdSearchInfo or a parcel, never by JSON.
     */
    public AdSearchInfo getAdSearchInfo() {
        return adSearchInfo;
    }

    public void setAdSearchInfo(AdSearchInfo adSearchInfo) {
        this.adSearchInfo = adSearchInfo;
    }

    public AdverticumResponse getAdverticumResponseModel() {
        return adverticumResponseModel;
    }

    public void setAdverticumResponseModel(AdverticumResponse adverticumResponseModel) {
        this.adverticumResponseModel = adverticumResponseModel;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each ParcelWriter call returns the writer, so the chain writes values in exactly this
        // order; adding a field after subject here alone would make the constructor read it as url
        // and shift every later field by one.
        new ParcelWriter(out, flags)
                .writeLong(listId)
                .writeLong(externalAdId)
                .writeLong(accountId)
                .writeString(accountListId)
                .writeString(subject)
                .writeString(url)
                .writeString(date)
                .writeInt(category)
                .writeString(categoryName)
                .writeBoolean(companyAd)
                .writeLong(price)
                .writeLong(originalPrice)
                .writeString(priceDimension)
                .writeString(region)
                .writeString(regionName)
                .writeInt(zipCode)
                .writeString(city)
                .writeEnum(adType)
                .writeString(typeName)
                .writeString(adViewLayout)
                .writeString(externalUrl)
                .writeString(urgentUntil)
                .writeString(urgentType)
                .writeString(galleryTo)
                .writeParcelable(multiRegion)
                .writeString(woWageDemands)
                .writeBoolean(isChatHidden)
                .writeBoolean(haPartner)
                .writeInt(businessId)
                .writeParcelable(paramGroups)
                .writeString(shopListId)
                .writeBoolean(hasImageSimilarity)
                .writeDouble(latitude)
                .writeDouble(longitude)
                .writeString(boxProvider)
                .writeString(boxType)
                .writeString(boxStatus)
                .writeInt(d2dAvailable)
                .writeParcelable(image)
                .writeParcelable(thumb)
                .writeParcelable(thumbMiddle)
                .writeParcelable(extraImages)
                .writeParcelable(featurePrices)
                .writeParcelable(statistics)
                .writeBoolean(isGalleryAd)
                .writeParcelable(adSearchInfo);
    }

    @Override
    public int describeContents() {
        // 0: the ad's parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR to rebuild Ads from a Parcel, for instance from an
     * Intent extra or a saved Bundle; each one goes through the private constructor.
     */
    public static final Parcelable.Creator<Ad> CREATOR = new Parcelable.Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel in) {
            return new Ad(in);
        }

        @Override
        public Ad[] newArray(int size) {
            // Returns an array of nulls, sized for the parcel's array reading to fill.
            return new Ad[size];
        }
    };
}
