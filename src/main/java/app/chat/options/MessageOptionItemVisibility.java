/*
 * Models a visibility state with no fields, so every instance equals every other, hashes to one
 * fixed value, and prints the same text naming ten flags, each true.
 */
package app.chat.options;

import app.orders.HashUtils;

/**
 * Represents the visibility flags for the message option items in the chat UI.
 * Every option is visible.
 */
public final class MessageOptionItemVisibility {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and other types fall here; any two instances are equal because there is no state to
        // compare.
        if (!(other instanceof MessageOptionItemVisibility)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every argument is a constant, so the result cannot differ between instances, which keeps
        // hashCode consistent with equals.
        int hash = HashUtils.addBooleanHash(HashUtils.addBooleanHash(HashUtils.addBooleanHash(HashUtils.addBooleanHash(
                HashUtils.addBooleanHash(HashUtils.addBooleanHash(HashUtils.addBooleanHash(HashUtils.addBooleanHash(
                HashUtils.addBooleanHash(Boolean.hashCode(true) * 31, 31, true), 31, true), 31, true), 31, true),
                31, true), 31, true), 31, true), 31, true), 31, true);
        return Boolean.hashCode(true) + hash;
    }

    @Override
    public final String toString() {
        return "MessageOptionItemVisibility(isRetryMessageVisible=true, isReplyVisible=true, isThreadReplyVisible=true, isMarkAsUnreadVisible=true, isCopyTextVisible=true, isEditMessageVisible=true, isFlagMessageVisible=true, isPinMessageVisible=true, isDeleteMessageVisible=true, isBlockUserVisible=true)";
    }
}
