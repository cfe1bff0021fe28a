package com.oblera.scm.evrezo.tracking.xiti.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * <p>Parent class of {@link XitiPage XitiPage} and {@link XitiClick XitiClick}.</p>
 *
 * <p>Contains all xiti possible levels, so any Page or Click implementing this class can set this levels, depending on the data it needs.</p>
 */
abstract public class XitiItem {

    @SerializedName("chapter") public XitiSource chapter;
    @SerializedName("sub_chapter") public XitiSource subChapter;
    @SerializedName("sub_sub_chapter") public XitiSource subSubChapter;
    @SerializedName("page_name") public XitiSource pageName;

    /**
     * Gets the {@link XitiSource XitiSource} in their correct order in order to create the tag name.
     *
     * @return The list of XitiSource in the correct order.
     */
    public ArrayList<XitiSource> getTagNameParts() {
        // The order is fixed: chapter, sub chapter, sub sub chapter, then page name. Null levels
        // are skipped rather than kept as gaps, so an item with only a chapter and a page name
        // returns two parts.
        ArrayList<XitiSource> tagNameParts = new ArrayList<>();
        if (this.chapter != null) {
            tagNameParts.add(this.chapter);

        } if (this.subChapter != null) {
            tagNameParts.add(this.subChapter);

        } if (this.subSubChapter != null) {
            tagNameParts.add(this.subSubChapter);

        } if (this.pageName != null) {
            tagNameParts.add(this.pageName);
        }
        return tagNameParts;
    }
}
