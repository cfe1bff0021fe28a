/*
 * Ad list state recording the listId of a viewed ad; instances are equal when the ids match, the
 * hash is Long.hashCode of the id, and toString passes the id with its prefix and suffix to
 * ToStringBuilder.formatLong.
 */
package app.ads3;

import strings.ToStringBuilder;

public final class ViewedAd extends AdListState {
    public final long listId;

    public ViewedAd(long listId) {
        this.listId = listId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ViewedAd)) {
                return false;
            }
            if (this.listId != ((ViewedAd) obj).listId) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.listId);
    }

    @Override
    public final String toString() {
        return ToStringBuilder.formatLong(this.listId, "ViewedAd(listId=", ")");
    }
}
