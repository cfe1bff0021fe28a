/*
 * Opens the SMS dialog used for delivery phone validation, built from the activity as context, the
 * localized description text and an OrderTextCallback over the host view model. The two variants
 * differ only in the callback's variant number.
 */
package ui.order;

import android.content.Context;

import androidx.lifecycle.d1_2;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.order.view.OrderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.network2.NetworkHolder;

import app.checkout.pickup.FlowHost;

import viewmodel.OrderViewModel;

public final class PhoneValidationAction implements Function0 {
    public final int variant;
    public final OrderActivity activity;
    public final d1_2 host;

    public PhoneValidationAction(OrderActivity orderActivity, FlowHost flowHost, int i) {
        this.variant = i;
        this.activity = orderActivity;
        // The host is cast once here; it must also be an OrderViewModel at invoke time, or the
        // later cast throws ClassCastException.
        this.host = (d1_2) flowHost;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        d1_2 host = this.host;
        Context context = this.activity;
        switch (i) {
            case 0:
                int i2 = OrderActivity.CLASS_MARKER;
                // A new dialog holder is created on every invoke; nothing is kept between calls.
                new NetworkHolder(context, context.getString(R.string.delivery_phone_validation_description), new OrderTextCallback((OrderViewModel) host, 0), 20).showSmsDialog();
                return unit;
            default:
                int i3 = OrderActivity.CLASS_MARKER;
                new NetworkHolder(context, context.getString(R.string.delivery_phone_validation_description), new OrderTextCallback((OrderViewModel) host, 1), 20).showSmsDialog();
                return unit;
        }
    }
}
