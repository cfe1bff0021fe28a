/*
 * Receives a single message with sender and recipient names, text, subject, direction, attachments
 * and a uri. It has no constructor or setters, so Gson fills the fields by reflection and the
 * getters only read them.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto;

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReplyMessageApiResponse {
    @SerializedName("attachments")
    private List<AttachmentApiResult> attachments;

    /**
     * This is a primitive long, so a missing "date" key leaves 0 rather than null.
     */
    @SerializedName("date")
    private long date;

    @SerializedName("direction")
    private String direction;

    @SerializedName("fromName")
    private String fromName;

    /**
     * This is a boxed Boolean, so a missing "seen" key yields null, and callers must check for it
     * before unboxing.
     */
    @SerializedName("seen")
    private Boolean seen;

    @SerializedName("subject")
    private String subject;

    @SerializedName("text")
    private String text;

    @SerializedName("toName")
    private String toName;

    @SerializedName("uri")
    private String uri;

    public List<AttachmentApiResult> getAttachments() {
        return attachments;
    }

    public long getDate() {
        return date;
    }

    public String getDirection() {
        return direction;
    }

    public String getFromName() {
        return fromName;
    }

    public Boolean getSeen() {
        return seen;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public String getToName() {
        return toName;
    }

    public String getUri() {
        return uri;
    }
}
