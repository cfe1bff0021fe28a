package app.ui.filter;

import android.view.View;
import android.widget.AdapterView;

import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar;

/**
 * Item click listener for an AdapterView. A click reads FilterableToolbar.DEFAULT_FLAGS into a
 * local and invokes no callback.
 */
public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int flags = FilterableToolbar.DEFAULT_FLAGS;
    }
}
