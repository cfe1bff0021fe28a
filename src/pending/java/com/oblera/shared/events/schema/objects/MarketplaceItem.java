package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public class MarketplaceItem extends SchemaObjectWithType {

	public static enum Gender {
		@SerializedName("Male")
		MALE,
		@SerializedName("Female")
		FEMALE,
		@SerializedName("Varied")
		VARIED
	}

	/**
	 * All fields are nullable wrappers or strings. Only the inherited atType, "MarketplaceItem",
	 * is set by default.
	 */
	public Integer year;
	public String size;
	public String modelDate;
	public String manufacturer;
	public String model;
	public String brand;
	public String condition; //state: new, used, poor
	public Integer quantity; //How many of the same, null if not applicable
	public String color; //color RED, yellow, blue or multiple 
	public Gender gender; // Male, Female, Varied
}
