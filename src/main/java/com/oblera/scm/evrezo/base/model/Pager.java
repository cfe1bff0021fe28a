/*
 * Holds paging information from a list response. Gson fills it from the snake_case keys declared
 * as constants, and the class exposes only getters.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

public class Pager {

    public static final String
            PREVIOUS_PAGE = "previous_page",
            FIRST_PAGE = "first_page",
            LAST_PAGE = "last_page",
            CURRENT_PAGE = "current_page",
            PAGE_COUNT = "page_count",
            PAGE_SIZE = "page_size",
            NEXT_PAGE = "next_page";

    /**
     * Every page value is a boxed Integer that stays null when its key is absent. For example,
     * test getNextPage() for null before unboxing it to decide whether another page exists.
     */
    @SerializedName(PREVIOUS_PAGE) private Integer previousPage;
    @SerializedName(NEXT_PAGE) private Integer nextPage;
    @SerializedName(LAST_PAGE) private Integer lastPage;
    @SerializedName(CURRENT_PAGE) private Integer currentPage;
    @SerializedName(PAGE_COUNT) private Integer pageCount;
    @SerializedName(PAGE_SIZE) private Integer pageSize;
    @SerializedName(FIRST_PAGE) private Integer firstPage;

    public Integer getFirstPage() {
        return firstPage;
    }

    public Integer getPreviousPage() {
        return previousPage;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public Integer getPageSize() {
        return pageSize;
    }
}
