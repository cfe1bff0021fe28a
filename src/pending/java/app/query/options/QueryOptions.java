/*
 * Mutable query settings, defaulting to 30 members, 30 messages, offset 0 and a field-based
 * sorter.
 */
package app.query.options;

import io.getstream.chat.android.models.querysort.QuerySortByField;
import io.getstream.chat.android.models.querysort.QuerySorter;

public final class QueryOptions {
    public int memberLimit = 30;
    public int messageLimit = 30;
    public int offset;
    public QuerySorter sorter = new QuerySortByField<>();
}
