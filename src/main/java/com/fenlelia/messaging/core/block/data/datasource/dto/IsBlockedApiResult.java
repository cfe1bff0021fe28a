/*
 * Holds a Gson-mapped answer saying whether one user blocks another, with both user ids. The
 * values are set once and only read back.
 */
package com.fenlelia.messaging.core.block.data.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class IsBlockedApiResult {

    @SerializedName("isBlockedUser")
    private final boolean isBlockedUser;

    @SerializedName("blockedUserId")
    private final String blockedUserId;

    @SerializedName("userId")
    private final String userId;

    /**
     * The arguments run flag, userId, blockedUserId, which differs from the field order, so
     * swapping the two strings still compiles but inverts the pair.
     */
    public IsBlockedApiResult(final boolean isBlockedUser, final String userId, final String blockedUserId) {
        this.isBlockedUser = isBlockedUser;
        this.blockedUserId = blockedUserId;
        this.userId = userId;
    }

    public String getBlockedUserId() {
        return blockedUserId;
    }

    public boolean getIsBlockedUser() {
        return isBlockedUser;
    }

    public String getUserId() {
        return userId;
    }
}
