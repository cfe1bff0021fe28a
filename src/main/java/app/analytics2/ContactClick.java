/*
 * Analytics event reported as contact_click that carries a contact type and a list id, and is
 * compared and hashed by both values.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class ContactClick implements AnalyticsEvent {
    public final ContactType contactType;
    public final long listId;

    public ContactClick(ContactType contactType, long listId) {
        this.contactType = contactType;
        this.listId = listId;
    }

    @Override
    public String name() {
        return "contact_click";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactClick)) {
            return false;
        }
        final ContactClick contactClick = (ContactClick) o;
        // contactType is compared with ==, by reference, while listId is compared by numeric
        // value.
        return this.contactType == contactClick.contactType && this.listId == contactClick.listId;
    }

    @Override
    public int hashCode() {
        // Combines both fields: for example, listId 5 gives Long.hashCode 5, so the result is 5
        // plus 31 times the type's hash; contactType must be non-null, since its hashCode is
        // called.
        return Long.hashCode(this.listId) + this.contactType.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "ContactClick(contactType=" + this.contactType + ", listId=" + this.listId + ")";
    }
}
