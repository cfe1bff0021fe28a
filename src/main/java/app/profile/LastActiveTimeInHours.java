/*
 * Profile event holding a count of hours since last activity; equality compares the count, and the
 * hash is Long.hashCode of it.
 */
package app.profile;

import strings.ToStringBuilder;

public final class LastActiveTimeInHours extends ProfileEvent {
    public final long hours;

    public LastActiveTimeInHours(long hours) {
        this.hours = hours;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof LastActiveTimeInHours))
            return false;
        LastActiveTimeInHours hours = (LastActiveTimeInHours) object;
        return this.hours == hours.hours;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(hours);
    }

    @Override
    public String toString() {
        // Passes the count together with a fixed prefix and suffix to ToStringBuilder.
        return ToStringBuilder.build(hours, "LastActiveTimeInHours(value=", ")");
    }
}
