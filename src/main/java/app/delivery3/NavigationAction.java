/*
 * Zero-argument callback that turns the integer orderType fixed at construction into one checkout
 * or catalog event and passes it to reviewType each time it runs, returning Unit.INSTANCE. Most
 * cases send a shared singleton, while the two form-block cases build a new EditFormBlock carrying
 * a block name.
 */
package app.delivery3;

import app.billing.BillingAddressReset;
import app.billing.EditFormBlock;
import app.billing.OpenCart;
import app.billing.OpenInvoice;
import app.billing.OpenPayment;
import app.billing.OpenPickup;
import app.category6.ApplyFilters;
import app.category6.ClearSearch;
import app.category6.OpenCatalog;
import app.category6.SaveSearch;
import app.category6.OpenHelp;
import app.category6.OpenLocation;
import app.category6.OpenSearch;
import app.category6.OpenSort;
import app.category6.ResetFilters;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NavigationAction implements Function0 {
    public final int orderType;
    public final Function1 reviewType;

    /**
     * The variant comes first here, unlike DeliveryMethodAction where it comes last, so callers
     * must pass arguments in this order.
     */
    public NavigationAction(int variant, Function1 action) {
        this.orderType = variant;
        this.reviewType = action;
    }

    @Override
    public final Object invoke() {
        // Several values share an outcome: 10 and 11 both send ApplyFilters, 7 and 16 both send
        // ResetFilters, and 18 plus every value outside 0 to 18 passes null, so reviewType must
        // accept a null argument.
        switch (this.orderType) {
            case 0:
                this.reviewType.invoke(OpenCart.INSTANCE);
                break;
            case 1:
                this.reviewType.invoke(OpenPickup.INSTANCE);
                break;
            case 2:
                // The block name is a plain string literal, so a typo is not caught at compile
                // time; case 4 uses "DELIVERY_METHOD" the same way.
                this.reviewType.invoke(new EditFormBlock("PERSONAL_DATA"));
                break;
            case 3:
                this.reviewType.invoke(OpenPayment.INSTANCE);
                break;
            case 4:
                this.reviewType.invoke(new EditFormBlock("DELIVERY_METHOD"));
                break;
            case 5:
                this.reviewType.invoke(OpenInvoice.INSTANCE);
                break;
            case 6:
                this.reviewType.invoke(BillingAddressReset.INSTANCE);
                break;
            case 7:
                this.reviewType.invoke(ResetFilters.INSTANCE);
                break;
            case 8:
                this.reviewType.invoke(SaveSearch.INSTANCE);
                break;
            case 9:
                this.reviewType.invoke(OpenSearch.INSTANCE);
                break;
            case 10:
                this.reviewType.invoke(ApplyFilters.INSTANCE);
                break;
            case 11:
                this.reviewType.invoke(ApplyFilters.INSTANCE);
                break;
            case 12:
                this.reviewType.invoke(ClearSearch.INSTANCE);
                break;
            case 13:
                this.reviewType.invoke(OpenSort.INSTANCE);
                break;
            case 14:
                this.reviewType.invoke(OpenLocation.INSTANCE);
                break;
            case 15:
                this.reviewType.invoke(OpenCatalog.INSTANCE);
                break;
            case 16:
                this.reviewType.invoke(ResetFilters.INSTANCE);
                break;
            case 17:
                this.reviewType.invoke(OpenHelp.INSTANCE);
                break;
            case 18:
                this.reviewType.invoke(null);
                break;
            default:
                this.reviewType.invoke(null);
                break;
        }
        // Unit.INSTANCE is returned because Function0.invoke must return an object.
        return Unit.INSTANCE;
    }
}
