/*
 * Profile event holding a count of days since last activity; equality compares the count, and the
 * hash is Long.hashCode of it.
 */
package app.profile;

import strings.ToStringBuilder;

public final class LastActiveTimeInDays extends ProfileEvent {
    public final long days;

    public LastActiveTimeInDays(long days) {
        this.days = days;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof LastActiveTimeInDays))
            return false;
        LastActiveTimeInDays days = (LastActiveTimeInDays) object;
        return this.days == days.days;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(days);
    }

    @Override
    public String toString() {
        // Passes the count together with a fixed prefix and suffix to ToStringBuilder.
        return ToStringBuilder.build(days, "LastActiveTimeInDays(value=", ")");
    }
}
