/*
 * Names the client that produced an event, as a typed schema object whose @id is built from the
 * client id. The other fields are public and set by the caller.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import com.oblera.shared.events.util.ModelUtil;
import com.oblera.shared.events.util.Preconditions;

public class Provider extends SchemaObjectWithType {

	/**
	 * MSite is written as M-Site; every other constant keeps its own name.
	 */
	public static enum ProductType {
		Web,
		ResponsiveWeb,
		@SerializedName("M-Site")
		MSite,
		AndroidApp,
		iOSApp,
		AndroidTabletApp,
		iPadApp,
		WindowsPhoneApp,
		HybridApp,
		ReactNativeApp,
		UniversalWindowsPlatform,
		Other
	}

	public static enum Component {
		knocker,
		identity,
		ImageClassifier,
		ImageSimilarity,
		messaging,
        payments,
        privacy,
        pulse,
        smpstream,
        trust_reputation,
        zeus
	}

    /**
     * clientId is checked for null and validity first. The id is always
     * sdrn:oblera:client:<clientId>, whatever domain the caller uses elsewhere.
     */
    public Provider(String clientId) {
        Preconditions.checkNotNull(clientId);
        ModelUtil.checkValidClientId(clientId);
        // Inside buildSdrnId the clientId is also checked with checkNotSdrnUrn, so it must pass
        // both that and checkValidClientId.
        this.id = SchemaObjectWithoutType.buildSdrnId("oblera", "client", clientId);
    }

	@SerializedName("@id")
	public String id;
    public String author;
	public String product;
    public String productTag;
    public ProductType productType;
    public String component;
}
