/*
 * Reacts to global layout passes for several kinds of view or popup, choosing its behaviour by
 * kind. Case 0, case 4 and the default each unregister themselves and act once, after the first
 * layout. Cases 1, 2 and 5 stay registered; on every layout they either re-show a popup so it
 * follows its anchor or dismiss it. Case 3 runs material's own NavigationView listener. The
 * one-shot cases only stop if they were added to the observer they remove themselves from: the
 * description text in case 0, the target itself otherwise.
 */
package app.ui.adview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.kx_2;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.scm.evrezo.ui.ad.adview.description.view.AdDetailDescriptionView;

import java.util.ArrayList;
import java.util.Iterator;

import ad.details.ExpandableDescription;

import app.interop.LibraryBlocks;
import com.google.android.material.internal.WindowUtils;
import androidx.appcompat.view.menu.MenuPopupLayouts;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatSpinnerPopups;
import androidx.appcompat.widget.ListPopupWindow;

public final class DescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which kind of target this listener handles.
    public final int kind;
    /**
     * Cast by kind on every layout pass: 0 AdDetailDescriptionView, 1 appcompat CascadingMenuPopup, 2 StandardMenuPopup,
     * 3 material's NavigationView, 4 AppCompatSpinner, 5 its dropdown (a ListPopupWindow), anything else RecyclerView. A mismatched
     * target throws ClassCastException.
     */
    public final Object target;

    public DescriptionLayoutListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        Activity activityAppCompatActivityContext;
        switch (this.kind) {
            case 0:
                // It unregisters before reading the line count, so it runs once, on the first
                // layout that has measured the text, and the setMaxLines below cannot trigger it
                // again.
                AdDetailDescriptionView adDetailDescriptionView = (AdDetailDescriptionView) this.target;
                ((MaterialTextView) adDetailDescriptionView.binding.descriptionText).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                kx_2 presenterBase = adDetailDescriptionView.getPresenter();
                // A description of 9 or more lines is clamped to 8 with the expand control shown;
                // 8 or fewer lines hide the control and keep the full text.
                int i = ((MaterialTextView) adDetailDescriptionView.binding.descriptionText).getLineCount() > 8 ? 1 : 0;
                if (i != 0) {
                    // Each step re-reads the presenter's a field and skips itself when that field
                    // is null.
                    ExpandableDescription expandDescription = (ExpandableDescription) presenterBase.a;
                    if (expandDescription != null) {
                        expandDescription.setMaxLines(8);
                    }
                    ExpandableDescription expandDescription2 = (ExpandableDescription) presenterBase.a;
                    if (expandDescription2 != null) {
                        expandDescription2.setExpandDescriptionVisibility(true);
                    }
                    ExpandableDescription expandDescription3 = (ExpandableDescription) presenterBase.a;
                    if (expandDescription3 != null) {
                        // The ExpandableDescription is cast back to AdDetailDescriptionView to
                        // reach its binding; listener id 0 expands and id 1 collapses.
                        AdDetailDescriptionView adDetailDescriptionView2 = (AdDetailDescriptionView) expandDescription3;
                        ((ConstraintLayout) adDetailDescriptionView2.binding.expandContainer).setOnClickListener(new DescriptionClickListener(adDetailDescriptionView2, 0));
                        ((LinearLayout) adDetailDescriptionView2.binding.collapseContainer).setOnClickListener(new DescriptionClickListener(adDetailDescriptionView2, 1));
                    }
                } else {
                    ExpandableDescription expandDescription4 = (ExpandableDescription) presenterBase.a;
                    if (expandDescription4 != null) {
                        expandDescription4.setExpandDescriptionVisibility(false);
                    }
                }
                return;
            case 1:
                // Only a showing menu whose first window is non-modal is adjusted. If the anchor
                // is still shown, every window is shown again to follow it; otherwise the whole
                // menu is dismissed. With no windows, nothing happens.
                ShowableListMenu listPopup = (ShowableListMenu) this.target;
                java.util.List arrayList = MenuPopupLayouts.showingWindows(listPopup);
                if (listPopup.isShowing() && arrayList.size() > 0 && !((ListPopupWindow) arrayList.get(0)).isModal()) {
                    View view = MenuPopupLayouts.shownAnchorView(listPopup);
                    if (view != null && view.isShown()) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((ListPopupWindow) it.next()).show();
                        }
                    } else {
                        listPopup.dismiss();
                    }
                }
                return;
            case 2:
                ShowableListMenu anchoredPopup = (ShowableListMenu) this.target;
                ListPopupWindow popupState = MenuPopupLayouts.popupWindow(anchoredPopup);
                // Same rule for a single popup: it is re-shown while the anchor is visible and
                // dismissed once the anchor is gone or hidden.
                if (anchoredPopup.isShowing() && !popupState.isModal()) {
                    View view2 = MenuPopupLayouts.shownAnchorView(anchoredPopup);
                    if (view2 != null && view2.isShown()) {
                        popupState.show();
                    } else {
                        anchoredPopup.dismiss();
                    }
                }
                return;
            case 3:
                // material's NavigationView keeps this inset-scrim pass in its own package-private
                // listener: it runs that one over the target.
                ((ViewTreeObserver.OnGlobalLayoutListener) LibraryBlocks.construct(
                        "com.google.android.material.navigation.NavigationView$3", this.target)).onGlobalLayout();
                return;
            case 4:
                AppCompatSpinner spinnerView = (AppCompatSpinner) this.target;
                // Opens the spinner popup only if it is not already up, then unregisters, so this
                // acts on one layout only.
                if (!AppCompatSpinnerPopups.isPopupShowing(spinnerView)) {
                    AppCompatSpinnerPopups.showPopup(spinnerView);
                }
                ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            case 5:
                ListPopupWindow dropDownPopup = (ListPopupWindow) this.target;
                View view3 = dropDownPopup.getAnchorView();
                Rect visibleRect = new Rect();
                // The dropdown is re-sized and re-shown while its anchor is attached and at least
                // partly on screen. getGlobalVisibleRect returns false when the anchor is fully
                // clipped, which leads to dismissal.
                if (view3.isAttachedToWindow() && view3.getGlobalVisibleRect(visibleRect)) {
                    AppCompatSpinnerPopups.computeContentWidth(dropDownPopup);
                    dropDownPopup.show();
                } else {
                    dropDownPopup.dismiss();
                }
                return;
            default:
                // One-shot: pins the minimum height to the height from the first layout, so later
                // measures are floored at that value.
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                recyclerView.setMinimumHeight(recyclerView.getMeasuredHeight());
                return;
        }
    }
}
