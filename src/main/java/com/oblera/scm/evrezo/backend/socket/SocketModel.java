/*
 * Carries the discussion id from a chat socket payload and checks it against a Discussion.
 */
package com.oblera.scm.evrezo.backend.socket;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.Discussion;

public class SocketModel {

    @SerializedName("discussion_id")
    private Long discussionId;

    public boolean isAttachingToDiscussion(Discussion discussion) {
        // True only when both ids are non-null and equal by value, and the discussion has an other
        // account id.
        return discussion != null
                && discussion.discussionId != null
                && discussion.otherAccountId != null
                && discussionId != null
                && discussion.discussionId.longValue() == discussionId.longValue();

    }
}
