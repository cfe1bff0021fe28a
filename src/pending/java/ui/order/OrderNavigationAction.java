/*
 * Maps each variant to one exit from the order screen. Variants 0 and 4 open the main drawer on
 * drawer_d2d_orders and close this screen; 3 and any other value open the drawer with id 0; 1
 * starts DeclarationActivity through cancelLauncher and stays open; 2 and 6 return RESULT_OK with
 * a reload flag and close; 5 and 7 only close.
 */
package ui.order;

import android.content.Intent;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity;
import com.oblera.scm.evrezo.ui.main.view.MainActivity;
import com.oblera.scm.evrezo.ui.order.view.OrderActivity;

import drawer.DrawerNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderNavigationAction implements Function0 {
    public final int variant;
    public final OrderActivity activity;

    public OrderNavigationAction(OrderActivity orderActivity, int i) {
        this.variant = i;
        this.activity = orderActivity;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        OrderActivity orderActivity = this.activity;
        // Every branch returns Unit, and every branch except variant 1 ends in finish.
        switch (variant) {
            case 0:
                int i = OrderActivity.CLASS_MARKER;
                int i2 = MainActivity.CLASS_MARKER;
                // The drawer intent is started before finish, so the new screen is requested
                // before this activity closes.
                orderActivity.startActivity(DrawerNavigator.createIntent(orderActivity, R.id.drawer_d2d_orders, null, 44));
                orderActivity.finish();
                return unit;
            case 1:
                // There is no finish here, so the declaration flow's result comes back to this
                // still-open activity through cancelLauncher.
                orderActivity.cancelLauncher.launch(new Intent(orderActivity, DeclarationActivity.class));
                return unit;
            case 2:
                int i4 = OrderActivity.CLASS_MARKER;
                // -1 is Activity.RESULT_OK; the caller receives RELOAD_AD_VIEW set to true in the
                // result data.
                orderActivity.setResult(-1, new Intent().putExtra("RELOAD_AD_VIEW", true));
                orderActivity.finish();
                return unit;
            case 3:
                int i5 = OrderActivity.CLASS_MARKER;
                int i6 = MainActivity.CLASS_MARKER;
                // Differs from variant 0 only in drawer id 0 and the last argument 46.
                orderActivity.startActivity(DrawerNavigator.createIntent(orderActivity, 0, null, 46));
                orderActivity.finish();
                return unit;
            case 4:
                int i7 = OrderActivity.CLASS_MARKER;
                int i8 = MainActivity.CLASS_MARKER;
                orderActivity.startActivity(DrawerNavigator.createIntent(orderActivity, R.id.drawer_d2d_orders, null, 44));
                orderActivity.finish();
                return unit;
            case 5:
                int i9 = OrderActivity.CLASS_MARKER;
                orderActivity.finish();
                return unit;
            case 6:
                int i10 = OrderActivity.CLASS_MARKER;
                orderActivity.setResult(-1, new Intent().putExtra("RELOAD_AD_VIEW", true));
                orderActivity.finish();
                return unit;
            case 7:
                int i11 = OrderActivity.CLASS_MARKER;
                orderActivity.finish();
                return unit;
            default:
                int i12 = OrderActivity.CLASS_MARKER;
                int i13 = MainActivity.CLASS_MARKER;
                orderActivity.startActivity(DrawerNavigator.createIntent(orderActivity, 0, null, 46));
                orderActivity.finish();
                return unit;
        }
    }
}
