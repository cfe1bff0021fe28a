package com.fenlelia.messaging.core.conversation.data.model.message;

import android.os.Parcelable;

import java.util.Date;
import java.util.Map;

import checks.ItemTypeCheck;

import org.jetbrains.annotations.NotNull;

public interface Message extends Parcelable {
	long getId();

	@NotNull
	String getType();

	@NotNull
	String getText();

	long getConversation();

	@NotNull
	Date getSendDate();

	int getStatus();

	void setStatus(int i);

	boolean isDirectionIn();

	boolean isDirectionOut();

	boolean isStatusFailed();

	boolean isCreated();

	boolean isSending();

	boolean isRead();

	boolean isInServer();

	boolean isMarkingRead();

	boolean isReadOrMarkingRead();

	boolean isNonRead();

	boolean isNonMarkingRead();

	boolean isNonReadAndNonMarkingRead();

	boolean isNonStatusFailed();

	boolean isCreatedOrSending();

	boolean isNonSending();

	boolean hasId();

	boolean hasServerId();

	boolean isSameGroup();

	boolean isSameTimeline();

	boolean getLoadPrevious();

	String getClientId();

	String getMessageServerId();

	Map<String, String> getTypeAttributes();

	boolean hasAttachment();

	void setStatusCreated();

	void setStatusSending();

	/**
	 * Shared status logic for implementers to delegate to. Status codes used here: -1 failed, 1
	 * sending, 2 or 3 in server (3 also read), 4 marking read, 5 created.
	 */
	final class DefaultImpls {
		public DefaultImpls() {

		}

		public static boolean hasId(@NotNull final Message message) {
			// Zero or a negative id counts as not assigned yet.
			return message.getId() > 0L;
		}

		public static boolean isNonStatusFailed(@NotNull final Message message) {
			return !message.isStatusFailed();
		}

		public static boolean hasServerId(@NotNull final Message message) {
			return ItemTypeCheck.hasValue(message.getMessageServerId());
		}

		public static boolean isCreated(@NotNull final Message message) {
			return message.getStatus() == 5;
		}

		public static boolean isCreatedOrSending(@NotNull final Message message) {
			return message.isSending() || message.isCreated();
		}

		public static boolean isNonSending(@NotNull final Message message) {
			return !message.isSending();
		}

		public static boolean isNonMarkingRead(@NotNull final Message message) {
			return !message.isMarkingRead();
		}

		public static boolean isNonRead(@NotNull final Message message) {
			return !message.isRead();
		}

		public static boolean isNonReadAndNonMarkingRead(@NotNull final Message message) {
			return message.isNonRead() && message.isNonMarkingRead();
		}

		public static boolean isSending(@NotNull final Message message) {
			return message.getStatus() == 1;
		}

		public static boolean isMarkingRead(@NotNull final Message message) {
			return message.getStatus() == 4;
		}

		public static void setStatusSending(@NotNull final Message message) {
			message.setStatus(1);
		}

		public static void setStatusCreated(@NotNull final Message message) {
			message.setStatus(5);
		}

		public static boolean isInServer(@NotNull final Message message) {
			// Read (3) is one of the in-server codes, so a read message is always in server.
			return message.getStatus() == 2 || message.getStatus() == 3;
		}

		/**
		 * Direction is binary: anything not incoming counts as outgoing.
		 */
		public static boolean isDirectionOut(@NotNull final Message message) {
			return !message.isDirectionIn();
		}

		public static boolean isStatusFailed(@NotNull final Message message) {
			// Failed is -1, apart from every other status code used here.
			return message.getStatus() == -1;
		}

		public static boolean isReadOrMarkingRead(@NotNull final Message message) {
			return message.isRead() || message.isMarkingRead();
		}

		public static boolean isRead(@NotNull final Message message) {
			return message.getStatus() == 3;
		}

		public static boolean hasAttachment(@NotNull final Message message) {
			// Always false here; an implementer has to supply its own check to report attachments.
			return false;
		}
	}
}
