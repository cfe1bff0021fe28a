/*
 * Describes the client device of an event as a typed schema object with no @id. The constructor
 * fills only environmentId; every other field, including the network connectivity, is public and
 * set by the caller.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import com.oblera.shared.events.util.ModelUtil;

import java.util.List;

public class Device extends SchemaObjectWithType {

	public static enum DeviceType {
		desktop,
		mobile,
		/**
		 * featurePhone and smartTv are written as feature-phone and smart-tv; the other constants
		 * keep their own names.
		 */
		@SerializedName("feature-phone")
		featurePhone,
		tablet,
		@SerializedName("smart-tv")
		smartTv,
		other
	}

	public String userAgent;
	public String remoteAddress;
	public String jweIds ;
	/**
	 * These ids get no prefix and no check, unlike environmentId in the constructor.
	 */
	public List<String> additionalEnvironmentIds;
    public String viewportSize;
	public String environmentId;
	public String screenSize;
    public String manufacturer;
    public String model;
    public String product;
    public String hardware;
    public String release;
    public String osVersion;
    public String acceptLanguage;
    public Boolean cookiesEnabled;
    public Boolean localStorageEnabled;
    public NetworkConnectivity networkConnectivity;
    public DeviceType deviceType ;
    public String osType;
    public String sdkVersion;

    public Device(String environmentId) {
        // The prefix is fixed, so a non-null stored value always begins with sdrn:oblera:environment:.
        // The argument itself must not already be an SDRN or URN.
        this.environmentId = environmentId == null ? null : "sdrn:oblera:environment:" + ModelUtil.checkNotSdrnUrnAllowNull(environmentId, "environmentId");
    }


}
