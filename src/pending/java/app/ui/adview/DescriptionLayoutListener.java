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
import com.oblera.scm.evrezo.ui.main.view.NavigationView;

import java.util.ArrayList;
import java.util.Iterator;

import ad.details.ExpandableDescription;

import app.ui.insets.NavigationHeaderInsets;
import com.google.android.material.internal.WindowUtils;
import app.ui.popup.AnchoredPopup;
import app.ui.popup.ListPopup;
import app.ui.popup.ListPopupItem;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatSpinnerPopups;
import androidx.appcompat.widget.ListPopupWindow;
import app.ui.dropdown.PopupState;

public final class DescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which kind of target this listener handles.
    public final int kind;
    /**
     * Cast by kind on every layout pass: 0 AdDetailDescriptionView, 1 ListPopup, 2 AnchoredPopup,
     * 3 NavigationView, 4 AppCompatSpinner, 5 its dropdown (a ListPopupWindow), anything else RecyclerView. A mismatched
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
                // Runs once because the listener removes itself first. getLineCount only has a
                // value after layout, which is why this waits for a layout pass.
                AdDetailDescriptionView adDetailDescriptionView = (AdDetailDescriptionView) this.target;
                ((MaterialTextView) adDetailDescriptionView.binding.descriptionText).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                kx_2 presenterBase = adDetailDescriptionView.getPresenter();
                // More than 8 lines clamps the text to 8 and shows the expand control. Exactly 8
                // or fewer only hides the control.
                int i = ((MaterialTextView) adDetailDescriptionView.binding.descriptionText).getLineCount() > 8 ? 1 : 0;
                if (i != 0) {
                    // presenterBase.a is re-read and null-checked before each call.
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
                        // Click handlers are attached only when the text overflows, so short text
                        // gets no clickable containers.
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
                ListPopup listPopup = (ListPopup) this.target;
                ArrayList arrayList = listPopup.items;
                // Repositions only a showing, non-empty popup. The first item's pinned flag
                // decides for the whole list.
                if (listPopup.isShowing() && arrayList.size() > 0 && !((ListPopupItem) arrayList.get(0)).state.pinned) {
                    View view = listPopup.anchorView;
                    // A null or hidden anchor dismisses the popup. Otherwise every item's state is
                    // updated.
                    if (view != null && view.isShown()) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((ListPopupItem) it.next()).state.update();
                        }
                    } else {
                        listPopup.dismiss();
                    }
                }
                return;
            case 2:
                AnchoredPopup anchoredPopup = (AnchoredPopup) this.target;
                PopupState popupState = anchoredPopup.state;
                // Same rule as case 1 for a single popup: a pinned popup is left alone.
                if (anchoredPopup.isShowing() && !popupState.pinned) {
                    View view2 = anchoredPopup.anchorView;
                    if (view2 != null && view2.isShown()) {
                        popupState.update();
                    } else {
                        anchoredPopup.dismiss();
                    }
                }
                return;
            case 3:
                NavigationView navigationView = (NavigationView) this.target;
                int[] iArr = navigationView.tmpLocation;
                navigationView.getLocationOnScreen(iArr);
                // Screen y of 0 means the view touches the top edge.
                boolean z = iArr[1] == 0;
                NavigationHeaderInsets headerInsets = navigationView.tmpInsets;
                // setPadding runs only when topAligned flips, not on every global layout.
                if (headerInsets.topAligned != z) {
                    // The content gets topPadding only while top-aligned with an empty
                    // headerLayout. Otherwise it gets 0, and the bottom padding is kept.
                    headerInsets.topAligned = z;
                    // The top padding only applies while no header view is present.
                    int topPadding = headerInsets.headerLayout.getChildCount() > 0 || !headerInsets.topAligned ? 0 : headerInsets.topPadding;
                    View contentView = headerInsets.contentView;
                    contentView.setPadding(0, topPadding, 0, contentView.getPaddingBottom());
                }
                // Each inset foreground is drawn only when the view touches that edge and the
                // matching flag is set.
                navigationView.setDrawTopInsetForeground(z && navigationView.drawTopInsetForeground);
                int layoutDirection = navigationView.getLayoutDirection();
                int i2 = iArr[0];
                // Left edge means x is 0 or x + width is 0. In RTL (layoutDirection 1) the left
                // side uses the right-inset flag.
                navigationView.setDrawLeftInsetForeground((i2 == 0 || navigationView.getWidth() + i2 == 0)
                        && (layoutDirection == 1 ? navigationView.drawRightInsetForeground : navigationView.drawLeftInsetForeground));
                Context context = navigationView.getContext();
                // Unwraps ContextWrapper layers until an Activity turns up. A non-wrapper base
                // yields null, which skips the bottom and right checks.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        activityAppCompatActivityContext = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        activityAppCompatActivityContext = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (activityAppCompatActivityContext != null) {
                    Rect windowBounds = WindowUtils.getCurrentWindowBounds(activityAppCompatActivityContext);
                    // The view is bottom-aligned when window height minus view height equals its
                    // screen y, e.g. 2000 - 500 == 1500.
                    boolean z2 = windowBounds.height() - navigationView.getHeight() == iArr[1];
                    // A navigation bar with alpha 0 suppresses the bottom foreground.
                    boolean z3 = Color.alpha(activityAppCompatActivityContext.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(z2 && z3 && navigationView.drawBottomInsetForeground);
                    // Right edge means x equals the window width, or x + width equals it, e.g.
                    // 1080 - 300 == 780.
                    boolean z4 = windowBounds.width() == iArr[0] || windowBounds.width() - navigationView.getWidth() == iArr[0];
                    boolean drawRight;
                    // In RTL the right side takes the left-inset flag, mirroring the left-edge
                    // rule.
                    if (z4 && layoutDirection == 1) {
                        drawRight = navigationView.drawLeftInsetForeground;
                    } else {
                        drawRight = z4 && layoutDirection != 1 ? navigationView.drawRightInsetForeground : false;
                    }
                    navigationView.setDrawRightInsetForeground(drawRight);
                }
                return;
            case 4:
                AppCompatSpinner spinnerView = (AppCompatSpinner) this.target;
                // Text direction is reapplied only while the popup is closed. The listener then
                // removes itself either way, so this runs after one layout only.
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
                // getGlobalVisibleRect fills visibleRect and returns false when the anchor is
                // fully clipped. Only an attached, visible anchor keeps the popup, repositioned
                // before show.
                if (view3.isAttachedToWindow() && view3.getGlobalVisibleRect(visibleRect)) {
                    AppCompatSpinnerPopups.computeContentWidth(dropDownPopup);
                    dropDownPopup.show();
                } else {
                    dropDownPopup.dismiss();
                }
                return;
            default:
                // Runs once. It pins the current measured height as the minimum, so later content
                // changes cannot shrink the list below it.
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                recyclerView.setMinimumHeight(recyclerView.getMeasuredHeight());
                return;
        }
    }
}
