/*
 * Base list adapter that inserts text header rows between data rows. Subclasses report only their
 * data items through getItemCount and register headers at display positions through
 * addGroupHeader. getCount adds the headers that fall inside the list. getView draws headers
 * itself and shifts every other position back by the headers before it before handing it to the
 * row-building parent. Header keys are display positions, so they must be set with all earlier
 * headers already counted.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;

public abstract class GroupHeaderBaseListAdapter<ValueType, ViewType extends View> extends BaseListAdapter<ValueType, ViewType> {

    /**
     * Maps a display position to its header text. Putting a second header at the same position
     * replaces the first.
     */
    private SparseArray<String> mGroupHeaders = new SparseArray<>();

    /**
     * Add a divider in the collection.
     *
     * @param position The position in the collection.
     * @param name     Text of the section for display.
     */
    public void addGroupHeader(int position, String name) {
        mGroupHeaders.put(position, name);
    }

    /**
     * Clear all group headers.
     */
    public void clearGroupHeaders() {
        mGroupHeaders.clear();
    }

    @Override
    public int getCount() {
        int count = getItemCount();
        // With no items no header is counted.
        int groupHeadersCount = 0;
        int next;
        // Iterates until the header count stops changing, because each counted header extends the
        // list and can bring a later header into range. Example: headers at 0 and 4 with 5 items:
        // before(5)=2, then before(7)=2, so the count is 7.
        while ((next = getHeadersBeforeIndex(count + groupHeadersCount)) != groupHeadersCount) {
            groupHeadersCount = next;
        }
        return count + groupHeadersCount;
    }

    @Override
    public boolean isEnabled(int position) {
        return positionInRange(position) && (!super.isEnabled(position) || !isGroupHeaderIndex(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final int viewType = getItemViewType(position);
        final Context context = parent.getContext();
        // View type 1 comes from getItemViewType and marks a header position; a recycled view for
        // that type is already a header TextView.
        if (viewType == 1) {
            TextView textView = (TextView) convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                textView = (TextView) inflater.inflate(R.layout.list_item_divider_with_text, parent, false);
            }
            textView.setText(mGroupHeaders.get(position));
            return textView;

        }
        // Otherwise build the row
        int headersBeforePosition = getHeadersBeforeIndex(position);
        // Example: with headers at 0 and 4, display position 5 has 2 headers before it and is
        // built as data item 3.
        return super.getView(position - headersBeforePosition, convertView, parent);
    }

    /**
     * Counts every header whose key is strictly below the position, in one pass over all headers.
     */
    public int getHeadersBeforeIndex(int position) {
        int counter = 0;
        for (int i = 0; i < mGroupHeaders.size(); i++) {
            if (mGroupHeaders.keyAt(i) < position) {
                counter++;
            }
        }
        return counter;
    }

    public boolean isGroupHeaderIndex(int index) {
        // The header text doubles as the marker, so a header added with null text is not seen as a
        // header.
        return mGroupHeaders != null && index > -1 && mGroupHeaders.get(index) != null;
    }

    private boolean positionInRange(int position) {
        return position < getCount() && position > -1;
    }

    @Override
    public int getItemViewType(int position) {
        return isGroupHeaderIndex(position) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
