package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import com.oblera.shared.events.util.ModelUtil;

import java.util.List;

public class ClassifiedAd extends BaseContent {

	/**
	 * The ad type.
	 */
	public static enum AdType {
		@SerializedName("buy")
		BUY,
		@SerializedName("sell")
		SELL,
		//Rental type
		@SerializedName("rent")
		RENT,
		@SerializedName("let")
		LET,
		@SerializedName("lease")
		LEASE,
		// For barter type
		@SerializedName("swap")
		SWAP,
		//For free type
		@SerializedName("give")
		GIVE,
		@SerializedName("jobOffer")
		JOBOFFER
	}

	public static enum PublisherType {
		@SerializedName("pro")
		PRO,
		@SerializedName("private")
		PRIVATE
	}
	//The adId is the Id sent to the publication service (not the sdrn id)
	public String adId;
	//The contentId is the Id sent by the publication service in the entity view.
	public String contentId;
	/**
	 * publisher is an Actor, so its id uses the type user.
	 */
	public Actor publisher;
	public PublisherType publisherType;
	public String publicationDate;
	public String unpublicationDate;
	public String lastUpdateDate;
	public String description;
	public Double price;
	public String currency;
	public List<String> tags;
	public List<String> images;
	/**
	 * Status of the ad: deleted, enabled disabled, as displayed in the item-updated entity view.
	 * null if not known.
	 */
	public String status;
	public String category;
	public List<MarketplaceCategory> categories;
	public List<SchemaObjectWithType> items;
	public AdType adType;
	public Location location;

	/**
	 * Creates a classified ad.
	 * @param businessDomain The business domain name
	 * @param restSlug the last section of the SDRN id.
	 * @param title Title of the ad
	 * @param marketplaceCategory name of the category
	 */
	public ClassifiedAd(String businessDomain, String restSlug, String title, String marketplaceCategory) {
		// This form fills only the single category string and leaves categories null. Unlike the
		// list form, it does not pass the title through checkNotCategory.
		super(businessDomain, "classified", restSlug);
		this.name = title;
		this.category = marketplaceCategory;
	}

	/**
	 * Creates a classified ad.
	 * @param businessDomain The business domain name
	 * @param restSlug the last section of the SDRN id.
	 * @param title Title of the ad
	 * @param categories category list of the ad. When categories are not forming a tree (all categories as subcategories) just provide one category without id.
	 */
	public ClassifiedAd(String businessDomain, String restSlug, String title, List<MarketplaceCategory> categories) {
		// This form fills categories and leaves the category string null. The title must pass
		// checkNotCategory before it is stored as name.
		super(businessDomain, "classified", restSlug);
		ModelUtil.checkNotCategory(title, "name");
		this.name = title;
		this.categories = categories;
	}

}
