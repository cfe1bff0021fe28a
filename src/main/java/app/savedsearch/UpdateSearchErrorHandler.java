/*
 * Handles a failed push permission request on the saved-search update screen by turning the
 * permission view off and then showing the edit-failed message; both kind values run these same
 * two steps.
 */
package app.savedsearch;

import app.login.LoginConfigHolder;
import com.google.android.gms.internal.ads.kx_2;
import com.oblera.scm.evrezo.ui.savedsearch.view.update.UpdateSavedSearchActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import contract.SavedSearchView;

public final class UpdateSearchErrorHandler implements Function1 {
    public final int kind;
    public final LoginConfigHolder viewModel;

    public UpdateSearchErrorHandler(LoginConfigHolder loginConfigHolder, int i) {
        this.kind = i;
        this.viewModel = loginConfigHolder;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int state = this.kind;
        // The cast runs before the switch, so a non-Throwable argument throws ClassCastException
        // for either kind.
        Throwable exception = (Throwable) obj;

        switch (state) {
            case 0:
                kx_2 presenter = this.viewModel;

                // The view is re-read before each call and skipped when null, so a detached screen
                // gets no update; when present it must be an UpdateSavedSearchActivity.
                SavedSearchView updateScreenView = (SavedSearchView) presenter.a;
                if (updateScreenView != null) {
                    ((UpdateSavedSearchActivity) updateScreenView).updatePushPermissionView(false);
                }
                SavedSearchView updateScreenView2 = (SavedSearchView) presenter.a;
                if (updateScreenView2 != null) {
                    ((UpdateSavedSearchActivity) updateScreenView2).showEditFailedMessage();
                }
                return Unit.INSTANCE;
            default:
                // Same steps as kind 0: permission view set to false first, then the failure
                // message.
                kx_2 presenter2 = this.viewModel;
                SavedSearchView updateScreenView3 = (SavedSearchView) presenter2.a;
                if (updateScreenView3 != null) {
                    ((UpdateSavedSearchActivity) updateScreenView3).updatePushPermissionView(false);
                }
                SavedSearchView updateScreenView4 = (SavedSearchView) presenter2.a;
                if (updateScreenView4 != null) {
                    ((UpdateSavedSearchActivity) updateScreenView4).showEditFailedMessage();
                }
                return Unit.INSTANCE;
        }
    }
}
