package com.fenlelia.messaging.core.conversation.data.model;

import com.fenlelia.messaging.core.attachment.data.model.Attachment;
import com.fenlelia.messaging.core.conversation.data.model.message.Message;

import java.util.List;

import checks.ItemTypeCheck;

import org.jetbrains.annotations.NotNull;

public interface MessageWithAttachment extends Message {

    List<Attachment> getAttachments();

    @Override
    boolean hasAttachment();

    boolean nonHasAttachment();

    /**
     * Most methods forward to Message.DefaultImpls, so status, direction and read rules stay
     * defined in one place. Only the attachment checks are specific to this type.
     */
    final class DefaultImpls {
        public static boolean hasAttachment(@NotNull  MessageWithAttachment $this) {
            // The result rests wholly on ItemTypeCheck.isPresent applied to the attachment list.
            return ItemTypeCheck.isPresent($this.getAttachments());
        }

        /**
         * Passing $this on keeps the Message checks working for this subtype without duplicating
         * their logic.
         */
        public static boolean hasId(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.hasId($this);
        }

        public static boolean hasServerId(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.hasServerId($this);
        }

        public static boolean isCreated(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isCreated($this);
        }

        public static boolean isCreatedOrSending(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isCreatedOrSending($this);
        }

        public static boolean isDirectionOut(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isDirectionOut($this);
        }

        public static boolean isInServer(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isInServer($this);
        }

        public static boolean isMarkingRead(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isMarkingRead($this);
        }

        public static boolean isNonMarkingRead(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isNonMarkingRead($this);
        }

        public static boolean isNonRead(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isNonRead($this);
        }

        public static boolean isNonReadAndNonMarkingRead(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isNonReadAndNonMarkingRead($this);
        }

        public static boolean isNonSending(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isNonSending($this);
        }

        public static boolean isNonStatusFailed(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isNonStatusFailed($this);
        }

        public static boolean isRead(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isRead($this);
        }

        public static boolean isReadOrMarkingRead(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isReadOrMarkingRead($this);
        }

        public static boolean isSending(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isSending($this);
        }

        public static boolean isStatusFailed(@NotNull MessageWithAttachment $this) {
            return Message.DefaultImpls.isStatusFailed($this);
        }

        public static boolean nonHasAttachment(@NotNull MessageWithAttachment $this) {
            // Calls the instance's hasAttachment rather than the static one, so an overriding
            // implementation is respected.
            return !$this.hasAttachment();
        }

        public static void setStatusCreated(@NotNull MessageWithAttachment $this) {
            Message.DefaultImpls.setStatusCreated($this);
        }

        public static void setStatusSending(@NotNull MessageWithAttachment $this) {
            Message.DefaultImpls.setStatusSending($this);
        }
    }
}
