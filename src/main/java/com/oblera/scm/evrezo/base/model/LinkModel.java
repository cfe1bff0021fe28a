/*
 * Holds a tag, a URL and a name that Gson fills under those field names. There are no setters, so
 * instances are only read after parsing.
 */
package com.oblera.scm.evrezo.base.model;

public class LinkModel {

    private String tag;
    private String url;
    private String name;

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

}
