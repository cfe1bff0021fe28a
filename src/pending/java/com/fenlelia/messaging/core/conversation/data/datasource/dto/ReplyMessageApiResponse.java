package com.fenlelia.messaging.core.conversation.data.datasource.dto;

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult;

import java.util.List;

import nh.c_2;

/**
 * Fields are non-final and there is no constructor or setter. Values are filled in only from
 * outside this class.
 */
public class ReplyMessageApiResponse {
    @c_2("attachments")
    private List<AttachmentApiResult> attachments;

    @c_2("date")
    private long date;

    @c_2("direction")
    private String direction;

    @c_2("fromName")
    private String fromName;

    /**
     * seen is a boxed Boolean, so it stays null when unset, while the primitive date defaults to
     * 0.
     */
    @c_2("seen")
    private Boolean seen;

    @c_2("subject")
    private String subject;

    @c_2("text")
    private String text;

    @c_2("toName")
    private String toName;

    @c_2("uri")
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
