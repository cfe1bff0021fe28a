/*
 * Routes DataSetObserver events from an adapter to one of three owners chosen by type: 0 a
 * PagerLayout, 1 a ListPopup, any other value a TabLayout. The owner is cast on every event, so it
 * must match the type given at construction.
 */
package app.layout;

import android.database.DataSetObserver;

import com.google.android.material.tabs.TabLayout;

import popup.ListPopup;

public final class AdapterObserver extends DataSetObserver {
    public final int type;
    public final Object owner;

    public AdapterObserver(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ((PagerLayout) obj).dataSetChanged();
                return;
            case 1:
                // A change re-shows the popup only if it is already showing; a hidden popup stays
                // hidden.
                ListPopup listPopup = (ListPopup) obj;
                if (listPopup.popupWindow.isShowing()) {
                    listPopup.show();
                    return;
                }
                return;
            default:
                ((TabLayout) obj).j();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ((PagerLayout) obj).dataSetChanged();
                return;
            case 1:
                ((ListPopup) obj).dismiss();
                return;
            default:
                ((TabLayout) obj).j();
                return;
        }
    }
}
