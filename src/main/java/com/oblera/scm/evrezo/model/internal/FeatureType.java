package com.oblera.scm.evrezo.model.internal;

/**
 * Enum class for determining and setting different types of features for Ads
 */

public enum FeatureType {

    GALLERY("gallery"),
    URGENT("urgent"),
    BUMP("bump"),
    MULTI_BUMP("multi_bump"),
    NEW_AD("newad"),
    EDIT_AD("edit");

    /**
     * The string that toString returns, e.g. NEW_AD gives "newad".
     */
    String type;

    FeatureType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
