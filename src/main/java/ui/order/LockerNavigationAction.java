/*
 * Opens the lockers picker for the order screen's currently selected shipping provider. On invoke
 * it reads the selected provider from the order UI state, converts its id into a BoxProviderLegacy
 * value, takes the point list id of the provider's selected delivery method and launches the
 * LockersActivity intent through the activity's address launcher. Both variants run these same
 * steps.
 */
package ui.order;

import androidx.activity.result.ActivityResultLauncher;

import com.oblera.scm.evrezo.d2d.BoxProviderLegacy;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity;
import com.oblera.scm.evrezo.ui.order.view.OrderActivity;

import form.data.OrderUiState;

import delivery.DeliveryMethod;
import delivery.ShippingProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

public final class LockerNavigationAction implements Function0 {
    public final int variant;
    public final OrderActivity activity;
    /**
     * Read at invoke time, not at construction, so each launch uses the selection current at that
     * moment.
     */
    public final State stateSource;

    public LockerNavigationAction(OrderActivity orderActivity, State state, int i) {
        this.variant = i;
        this.activity = orderActivity;
        this.stateSource = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                OrderActivity orderActivity = this.activity;
                ActivityResultLauncher activityResultLauncher = orderActivity.addressLauncher;
                LockersActivity.Companion companion = LockersActivity.Companion;
                BoxProviderLegacy.Companion companion2 = BoxProviderLegacy.Companion;
                State state = this.stateSource;
                ShippingProvider provider = ((OrderUiState) state.getValue()).selectedProvider;
                String pointListId = null;
                // A missing provider passes a null id into convert rather than skipping the
                // launch.
                BoxProviderLegacy convert = companion2.convert(provider != null ? provider.id : null);
                ShippingProvider provider2 = ((OrderUiState) state.getValue()).selectedProvider;
                // pointListId stays null when there is no provider or no selected method; a
                // provider with no chosen method still launches, just without a point list id.
                if (provider2 != null) {
                    DeliveryMethod method = provider2.selectedMethod;
                    if (method != null) {
                        pointListId = method.pointListId;
                    }
                }
                // The picker's result is delivered to whatever callback addressLauncher was
                // registered with in OrderActivity.
                activityResultLauncher.launch(companion.newInstance(orderActivity, convert, pointListId));
                break;
            }
            default: {
                OrderActivity orderActivity2 = this.activity;
                ActivityResultLauncher activityResultLauncher2 = orderActivity2.addressLauncher;
                LockersActivity.Companion companion3 = LockersActivity.Companion;
                BoxProviderLegacy.Companion companion4 = BoxProviderLegacy.Companion;
                State state2 = this.stateSource;
                ShippingProvider provider3 = ((OrderUiState) state2.getValue()).selectedProvider;
                String pointListId2 = null;
                BoxProviderLegacy convert2 = companion4.convert(provider3 != null ? provider3.id : null);
                ShippingProvider provider4 = ((OrderUiState) state2.getValue()).selectedProvider;
                if (provider4 != null) {
                    DeliveryMethod method2 = provider4.selectedMethod;
                    if (method2 != null) {
                        pointListId2 = method2.pointListId;
                    }
                }
                // Same launch as variant 0, with every value read afresh from the state.
                activityResultLauncher2.launch(companion3.newInstance(orderActivity2, convert2, pointListId2));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
