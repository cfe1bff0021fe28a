package app.orders.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import app.chat.compose3.OfferComponents;
import app.orders2.BuyersBilling;
import app.orders2.EntityType;
import app.orders2.OrderBy;
import app.orders2.OrderRole;
import app.orders2.OrderStatus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The my-orders screen's parts (app.chat.compose3.OfferComponents) under the names the decompiled screen body
 * calls them by (app/attachment/ComposeScreenLambda variant 2), arguments in its order.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class OrderComponents {
    // Inferred from its callers: which OfferComponents dialog each name the screen body calls stands for.
    private OrderComponents() {
    }

    /** The orders / offers tabs with their counts. */
    public static void tabRow(EntityType selected, Function1 onTabSelected, int firstCount, int secondCount, Modifier modifier,
            Composer composer, int changed) {
        OfferComponents.EntityTypeTabs(selected, onTabSelected, firstCount, secondCount,
                modifier == null ? Modifier.Companion : modifier, composer, changed);
    }

    /** The buy / sell switch. */
    public static void roleSelector(OrderRole role, Function1 onRoleSelected, Modifier modifier, Composer composer, int changed) {
        OfferComponents.RoleSelector(role, onRoleSelected, modifier, composer, changed);
    }

    /** The "actionable only" toggle with the count of the selected tab and role. */
    public static void statusFilterChip(int count, boolean checked, Function1 onToggle, Modifier modifier, Composer composer,
            int changed) {
        OfferComponents.TodoToggleRow(count, checked, onToggle, modifier, composer, changed, modifier == null ? 8 : 0);
    }

    /** The placeholder of an empty list. The caller's bits call the message static; it changes with the role, so they are dropped. */
    public static void emptyState(Painter icon, String message, Composer composer, int changed) {
        OfferComponents.NoOrdersPlaceholder(icon, message, composer, changed & ~0x70);
    }

    /** Rejecting an order (the seller's). */
    public static void confirmDialog(boolean show, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
        OfferComponents.RejectDialogDefault(show, onDismiss, onConfirm, composer, changed);
    }

    /** Rejecting an offer. */
    public static void warningDialog(boolean show, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
        OfferComponents.RejectOfferDialog(show, onDismiss, onConfirm, composer, changed);
    }

    /** Accepting an offer; a null title or text keeps the dialog's own. */
    public static void messageDialog(boolean show, String title, String text, Function0 onDismiss, Function0 onConfirm,
            Composer composer, int changed) {
        OfferComponents.AcceptOfferDialog(show, title, text, onDismiss, onConfirm, composer, 0,
                (title == null ? 2 : 0) | (text == null ? 4 : 0));
    }

    /** Withdrawing one's own offer. */
    public static void questionDialog(boolean show, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
        OfferComponents.WithdrawOfferDialog(show, onDismiss, onConfirm, composer, changed);
    }

    /** Approving an offer: the accept dialog with its own texts. */
    public static void infoDialog(boolean show, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
        OfferComponents.AcceptOfferDialog(show, null, null, onDismiss, onConfirm, composer, 0, 6);
    }

    /** The complaint form of an order; a null view model is the screen's Hilt one. */
    public static void orderDetailsDialog(boolean show, Function0 onDismiss, Function0 onSubmitted, Function0 onMoreInfo,
            app.complaint2.ComplaintViewModel viewModel, Long orderId, Composer composer, int changed) {
        OfferComponents.ComplaintScreen(show, onDismiss, onSubmitted, onMoreInfo, viewModel, orderId, composer, 0,
                viewModel == null ? 16 : 0);
    }

    /** The buyer's billing details; shown only with details to show. */
    public static void billingDialog(boolean show, BuyersBilling billing, Function0 onDismiss, Composer composer, int changed) {
        composer.startReplaceGroup(-1_402_118_331);
        if (billing != null) {
            OfferComponents.BillingInfoDialog(show, billing, onDismiss, composer, 0);
        }
        composer.endReplaceGroup();
    }

    /** The status filter and sort order sheet. */
    public static void filterSheet(boolean show, OrderStatus status, OrderBy orderBy, Function0 onDismiss, Function0 onSubmit,
            Function1 onStatusSelected, Function1 onOrderBySelected, Composer composer, int changed) {
        OfferComponents.FilterSortDialog(show, status, orderBy, onDismiss, onSubmit, onStatusSelected, onOrderBySelected,
                composer, changed);
    }
}
