package androidx.appcompat.view.menu;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import app.dispatch2.LibraryPrivates;
import java.util.ArrayList;
import java.util.List;

/**
 * Public view of the menu popups' package-private members, for their global layout listeners that
 * R8 merged into app.ui.adview.DescriptionLayoutListener (kind 1 CascadingMenuPopup, kind 2
 * StandardMenuPopup).
 */
public final class MenuPopupLayouts {
    private MenuPopupLayouts() {
    }

    /**
     * A cascading popup's showing menus' windows, in the order they were shown (each menu's public
     * field window; its class is private to the popup, so the field is read by reflection).
     */
    public static List<ListPopupWindow> showingWindows(ShowableListMenu popup) {
        List<ListPopupWindow> windows = new ArrayList<>();
        for (Object info : ((CascadingMenuPopup) popup).mShowingMenus) {
            windows.add((ListPopupWindow) LibraryPrivates.get(info.getClass(), info, "window"));
        }
        return windows;
    }

    /** The standard popup's window. */
    public static ListPopupWindow popupWindow(ShowableListMenu popup) {
        return ((StandardMenuPopup) popup).mPopup;
    }

    /** The view either popup was last shown at. */
    public static View shownAnchorView(ShowableListMenu popup) {
        return popup instanceof CascadingMenuPopup
                ? ((CascadingMenuPopup) popup).mShownAnchorView : ((StandardMenuPopup) popup).mShownAnchorView;
    }
}
