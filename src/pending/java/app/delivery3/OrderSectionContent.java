/*
 * Composable content lambda that, when its flags test passes, renders
 * CheckoutBlocksKt.personalDataForm with the captured field map, the personal-data errors, items,
 * title and callback.
 */
package app.delivery3;

import form.data.FormFieldErrors;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class OrderSectionContent implements Function2 {
    public final int orderType;
    public final FormFieldErrors formErrors;
    public final Map reviewType;
    public final List items;
    public final String title;
    public final Function1 personalData;

    public OrderSectionContent(FormFieldErrors formErrors, Map reviewType, List items, String title, Function1 personalData, int variant) {
        this.orderType = variant;
        this.formErrors = formErrors;
        this.reviewType = reviewType;
        this.items = items;
        this.title = title;
        this.personalData = personalData;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Case 0 and default run identical code, so orderType does not change the output.
        switch (this.orderType) {
            case 0:
                Composer composer = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();
                // composer.S gets flags & 1 and whether flags & 3 differs from 2: flags 2 gives 0
                // and false, flags 3 gives 1 and true. When it returns false only composer.V runs
                // and the form is not drawn.
                if (!composer.S(flags & 1, (flags & 3) != 2)) {
                    composer.V();
                } else {
                    // formErrors.personalErrors is read on each pass, so a null formErrors throws
                    // NullPointerException here.
                    CheckoutBlocksKt.personalDataForm(this.reviewType, this.formErrors.personalErrors, this.items, this.title, this.personalData, composer, 0);
                }
                break;
            default:
                Composer otherComposer = (Composer) composerArg;
                int otherFlags = ((Number) flagsArg).intValue();
                if (!otherComposer.S(otherFlags & 1, (otherFlags & 3) != 2)) {
                    otherComposer.V();
                } else {
                    CheckoutBlocksKt.personalDataForm(this.reviewType, this.formErrors.personalErrors, this.items, this.title, this.personalData, otherComposer, 0);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
