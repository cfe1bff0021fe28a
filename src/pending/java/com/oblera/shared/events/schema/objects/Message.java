/*
 * Describes a message as content with @id sdrn:<domain>:message:<messageId>; the longer
 * constructor also links the ad being answered and both conversation ids.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Message extends BaseContent {

	public static enum Origin {
		@SerializedName("api")
		API,
		@SerializedName("smtp")
		SMTP,
	}

	public SchemaObjectWithType messageType;
	public String subject;
	public String body;
	public List<Attachment> attachments;
	public Origin origin;
	public String bodyHtml;
	public BaseContent inReplyTo;
	public String receiverConversationId;
	public String senderConversationId;
	/**
	 * A primitive, so it defaults to false and is never null.
	 */
	public boolean isFirstMessage;

	public Message(String businessDomain, String messageId) {
		super(businessDomain, "message", messageId);
	}

	/**
	 * senderConversationId comes before receiverConversationId in the parameters, so callers must
	 * keep that order.
	 */
	public Message(String businessDomain, String messageId, ClassifiedAd inReplyTo, String senderConversationId, String receiverConversationId) {
		super(businessDomain, "message", messageId);
		this.inReplyTo = inReplyTo;
		this.receiverConversationId = receiverConversationId;
		this.senderConversationId = senderConversationId;

	}
}
