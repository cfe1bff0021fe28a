/*
 * Composable content lambda that captures a full set of payment-step inputs and, when invoked with
 * a Composer and an integer, forwards them to CheckoutBlocksKt.PaymentForm. The constructor only
 * copies values into final fields; invoke appends the composer, p1.h_2.J(1),
 * p1.h_2.J(changedFlags) and the raw defaultFlags as the last four arguments.
 */
package app.delivery3;

import app.orders2.OrderType;
import app.ui.components.DropdownOption;
import delivery.DeliveryPrices;
import delivery.ShippingProvider;
import delivery2.PackagePoint;
import form.data.FormFieldErrors;
import form.data.LoadState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import payment.PaymentMethod;
import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class OrderDetailsScreen implements Function2 {
    public final OrderType orderType;
    public final ShippingProvider shippingProvider;
    /**
     * Several field names do not match their types: reviewType holds a PaymentMethod, personalData
     * a DropdownOption, onAction a List and productType the Function1 callback, so go by position
     * and type when tracing a value into PaymentForm.
     */
    public final PaymentMethod reviewType;
    public final PackagePoint packagePoint;
    public final DropdownOption personalData;
    public final List searchParams;
    public final boolean catalogItems;
    public final Map fieldValues;
    public final Map keywords;
    public final Map negotiable;
    public final List onAction;
    public final DeliveryPrices shippingPrice;
    public final FormFieldErrors shippingProviderName;
    public final LoadState buyerProtectionPrice;
    public final String totalPrice;
    public final Function1 productType;
    public final String brand;
    public final String deliveryLocationCode;
    public final boolean categoryError;
    public final String description;
    public final int position;
    public final boolean isExpanded;
    public final List extraItems;
    public final String firstLabel;
    public final String secondLabel;
    public final String thirdLabel;
    public final String fourthLabel;
    /**
     * changedFlags passes through p1.h_2.J before reaching PaymentForm, while defaultFlags is
     * passed as is.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order matches the argument order at the PaymentForm call, from orderType to
     * fourthLabel; many neighbouring parameters share a type such as String, Map or boolean, so a
     * swapped pair would still compile.
     */
    public OrderDetailsScreen(OrderType orderType, ShippingProvider shippingProvider, PaymentMethod reviewType, PackagePoint packagePoint, DropdownOption personalData, List searchParams,
                              boolean catalogItems, Map fieldValues, Map keywords, Map negotiable, List onAction, DeliveryPrices shippingPrice, FormFieldErrors shippingProviderName, LoadState buyerProtectionPrice, String totalPrice, Function1 productType,
                              String brand, String deliveryLocationCode, boolean categoryError, String description, int position, boolean isExpanded, List extraItems, String firstLabel, String secondLabel, String thirdLabel, String fourthLabel, int changed, int changedFlags, int defaultFlags) {
        this.orderType = orderType;
        this.shippingProvider = shippingProvider;
        this.reviewType = reviewType;
        this.packagePoint = packagePoint;
        this.personalData = personalData;
        this.searchParams = searchParams;
        this.catalogItems = catalogItems;
        this.fieldValues = fieldValues;
        this.keywords = keywords;
        this.negotiable = negotiable;
        this.onAction = onAction;
        this.shippingPrice = shippingPrice;
        this.shippingProviderName = shippingProviderName;
        this.buyerProtectionPrice = buyerProtectionPrice;
        this.totalPrice = totalPrice;
        this.productType = productType;
        this.brand = brand;
        this.deliveryLocationCode = deliveryLocationCode;
        this.categoryError = categoryError;
        this.description = description;
        this.position = position;
        this.isExpanded = isExpanded;
        this.extraItems = extraItems;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Both arguments are cast without checks; a non-Composer first argument or a non-Number
        // second one throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Every field is read at call time, so the form always sees the values given to the
        // constructor; a changed input needs a new OrderDetailsScreen instance.
        CheckoutBlocksKt.PaymentForm(orderType, shippingProvider, reviewType, packagePoint, personalData, searchParams, catalogItems, fieldValues, keywords, negotiable, 
                onAction, shippingPrice, shippingProviderName, buyerProtectionPrice, totalPrice, productType, brand, deliveryLocationCode, categoryError, description, position, isExpanded, 
                extraItems, firstLabel, secondLabel, thirdLabel, fourthLabel, composer, p1.h_2.J(1), p1.h_2.J(changedFlags), defaultFlags);
        return Unit.INSTANCE;
    }
}
