/*
 * Immutable Gson model of one integration entry, holding seven values read from JSON. Four values
 * come from snake_case keys and three from keys matching their field names. Only getters follow,
 * and no value is checked or given a default.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto;

import com.google.gson.annotations.SerializedName;

public final class IntegrationApiResult {

	/**
	 * With no no-argument constructor, Gson fills the fields without running this constructor, so
	 * any key missing from the JSON leaves its field null.
	 */
	private final String name;

	@SerializedName("icons_url")
	private final String iconUrl;

	/**
	 * This is a boxed Boolean and can be null, so a caller that unboxes it must handle that case.
	 */
	@SerializedName("html")
	private final Boolean isHtml;

	@SerializedName("display_name")
	private final String displayName;

	@SerializedName("initial_cta_text")
	private final String initialCtaText;

	/**
	 * This field and the next have no SerializedName, so Gson reads them from keys spelled exactly
	 * like the fields.
	 */
	private final String style;

	private final String presentationStyleMobile;

	public IntegrationApiResult(
			final String name,
			final String iconUrl,
			final Boolean isHtml,
			final String displayName,
			final String initialCtaText,
			final String style,
			final String presentationStyleMobile
	) {
		this.name = name;
		this.iconUrl = iconUrl;
		this.isHtml = isHtml;
		this.displayName = displayName;
		this.initialCtaText = initialCtaText;
		this.style = style;
		this.presentationStyleMobile = presentationStyleMobile;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	public final String getInitialCtaText() {
		return initialCtaText;
	}

	public final String getName() {
		return name;
	}

	public final String getPresentationStyleMobile() {
		return presentationStyleMobile;
	}

	public final String getStyle() {
		return style;
	}

	public final Boolean isHtml() {
		return isHtml;
	}
}
