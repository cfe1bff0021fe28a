/*
 * Per-site settings: subclasses must map category ids to drawables. They may override the defaults
 * for required account fields, production mode and the per-ad image limit.
 */
package com.oblera.scm.evrezo.config;

public abstract class AbstractSiteConfig {

    public abstract Integer getDrawableId(Integer categoryId);
    public String[] getAdInsertionRequiredAccountFields() {
        return new String[] { "email", "name", "phone", "phone_hidden" };
    }
    public Boolean isProduction() {
        return true;
    }
    public int getDefaultMaxImagesPerAd() {
        return 10;
    }

}
