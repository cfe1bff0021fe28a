/*
 * Composable content lambda: invoke receives a Composer and an integer argument and forwards every
 * captured checkout value to CheckoutBlocksKt.showDeliveryForm together with that Composer. The
 * constructor only copies its arguments into final fields, and invoke reads them unchanged each
 * time, so one instance renders the same inputs on every pass that calls it.
 */
package app.delivery3;

import app.orders2.OrderType;
import app.ui.components.DropdownOption;
import delivery.DeliveryPrices;
import delivery.ShippingProvider;
import form.data.FormFieldErrors;
import form.data.ProgressiveAcceptFormState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class OrderDetailsContent implements Function2 {
    public final String itemCondition;
    public final OrderType orderType;
    public final ShippingProvider shippingProvider;
    public final DropdownOption reviewType;
    public final List shippingPrices;
    public final boolean isLoading;
    public final Map personalData;
    public final Map deliveryData;
    public final Map searchParams;
    public final List catalogItems;
    public final DeliveryPrices deliveryPrices;
    public final FormFieldErrors formErrors;
    public final ProgressiveAcceptFormState keywords;
    public final String negotiable;
    /**
     * onAction is forwarded as is; this class never calls it itself.
     */
    public final Function1 onAction;
    public final String shippingProviderName;
    public final String buyerProtectionPrice;
    public final boolean categoryError;
    public final String totalPrice;
    public final String brand;
    public final String deliveryLocationCode;
    public final boolean isExpanded;

    /**
     * Parameters are copied field by field with no null checks, so null values reach
     * showDeliveryForm unchanged.
     */
    public OrderDetailsContent(OrderType orderType, ShippingProvider shippingProvider, DropdownOption reviewType, List shippingPrices, boolean isLoading, Map personalData, Map deliveryData, Map searchParams, List catalogItems,
                               DeliveryPrices deliveryPrices, FormFieldErrors formErrors, ProgressiveAcceptFormState keywords, String negotiable, Function1 onAction,
                               String itemCondition, String totalPrice, boolean categoryError, String buyerProtectionPrice, String shippingProviderName, String brand, String deliveryLocationCode, boolean isExpanded, int changed) {
        this.orderType = orderType;
        this.shippingProvider = shippingProvider;
        this.reviewType = reviewType;
        this.shippingPrices = shippingPrices;
        this.isLoading = isLoading;
        this.personalData = personalData;
        this.deliveryData = deliveryData;
        this.searchParams = searchParams;
        this.catalogItems = catalogItems;
        this.deliveryPrices = deliveryPrices;
        this.formErrors = formErrors;
        this.keywords = keywords;
        this.negotiable = negotiable;
        this.onAction = onAction;
        this.itemCondition = itemCondition;
        this.totalPrice = totalPrice;
        this.categoryError = categoryError;
        this.buyerProtectionPrice = buyerProtectionPrice;
        this.shippingProviderName = shippingProviderName;
        this.brand = brand;
        this.deliveryLocationCode = deliveryLocationCode;
        this.isExpanded = isExpanded;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The first argument must be a Composer and the second a Number; any other type fails with
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Arguments are passed in the same order as the constructor's parameters, from orderType
        // through isExpanded, followed by the composer and p1.h_2.J(1). Adding, removing or
        // reordering a value means changing the constructor and this call together, and since many
        // neighbours share types such as String and Map, a swap would still compile.
        CheckoutBlocksKt.showDeliveryForm(orderType, shippingProvider, reviewType, shippingPrices, isLoading, personalData, deliveryData, searchParams, catalogItems, deliveryPrices, formErrors, keywords, negotiable, onAction, itemCondition, totalPrice, categoryError, buyerProtectionPrice, shippingProviderName, brand, deliveryLocationCode, isExpanded, composer, p1.h_2.J(1));
        return Unit.INSTANCE;
    }
}
