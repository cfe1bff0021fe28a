/*
 * Restartable composable calls for six different screens, packed into one Function2 class. Each
 * constructor records its arguments in shared generic fields and fixes kind from 0 to 5, and
 * invoke casts those fields back and forwards them to the matching composable. Fields carry
 * different types per kind, so a field's name does not tell what it holds, and the cast in each
 * branch must match the constructor that set kind. The Composer is passed through, while the flags
 * come from the stored ints rather than from the incoming Number.
 */
package app.chat.poll2;

import java.util.List;

import app.chat.compose3.OfferComponents;
import app.chat.ui4.RichText;
import app.complaints.AnnotatedText;
import app.complaints.TextStyle;
import app.delivery3.CheckoutBlocksKt;
import app.orders2.OrderType;
import app.ui.compose3.AwaitCompletionContinuation;
import app.ui.compose3.CardButton;
import app.ui.compose3.CardColorsState;
import app.ui.compose3.CardContainer;
import kotlin.Unit;
import delivery.DeliveryPrices;
import foundation.PaddingValues;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import graphics.Shape;
import androidx.compose.ui.Modifier;
import messages.MessageViews;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import style.ColorSpec;

/**
 * Immutable after construction; one instance always makes the same call with the same arguments.
 */
public final class ComposeSwitchLambda implements Function2 {

    /**
     * 0 RichText.show, 1 OfferComponents.ConfirmDialog, 2 CardContainer.card, 3 CardButton.button,
     * 4 CheckoutBlocksKt.OrderStatusScreen, 5 (default branch) MessageViews.optionList.
     */
    public final int kind;

    /**
     * The one boolean every kind forwards; it lands in a different argument position for each
     * target.
     */
    public final boolean enabled;

    /**
     * Kinds 1 to 5 derive the composer flags from this with bit 0 set, e.g. 4 becomes 5; kind 0
     * instead forwards it as a plain int argument.
     */
    public final int flags;

    /**
     * Passed as the final int argument in kinds 1 to 5; kind 0 forwards it as a plain value right
     * after flags.
     */
    public final int changed;

    /**
     * Holds AnnotatedText, String, ColorSpec, Shape, OrderType or List for kinds 0 to 5
     * respectively.
     */
    public final Object state;

    /**
     * Not always a callback: it holds a String in kind 1, an AwaitCompletionContinuation in kind 2
     * and PaddingValues in kind 3, and a Function1 otherwise.
     */
    public final Object callback;

    /**
     * TextStyle, String, Function2, CardColorsState, DeliveryPrices or Function3 for kinds 0 to 5.
     */
    public final Object content;

    /**
     * A Modifier for every kind except 1, where it holds the second String.
     */
    public final Object modifier;

    /**
     * A Function0 in every kind except 4, where it holds the str2 argument.
     */
    public final Object action;

    /**
     * A String only in kind 4; otherwise a Function0, Function1, Function2, Function3 or
     * PaddingValues depending on kind.
     */
    public final Object label;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            // Unlike the other kinds, the composer flags come from the constant 1, and flags and
            // changed travel as ordinary ints between enabled and the callbacks.
            case 0:
                Composer it = (Composer) obj;
                ((Number) obj2).intValue();

                int changed = ComposeHelpers.updateChangedFlags(1);

                RichText.show(
                        (AnnotatedText) state,
                        (Modifier) modifier,
                        (TextStyle) content,
                        (enabled),
                        (flags),
                        (this.changed),
                        (Function1) callback,
                        (Function0) action,
                        (Function1) label,
                        it,
                        changed
                );

                break;
            // The four strings go out in the order state, modifier, content, callback, then the
            // two Function0 values; flags with bit 0 set become the composer flags and changed the
            // trailing int.
            case 1:
                Composer it1 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed1 = ComposeHelpers.updateChangedFlags(flags | 1);

                OfferComponents.ConfirmDialog(
                        (enabled),
                        (String) state,
                        (String) modifier,
                        (String) content,
                        (String) callback,
                        (Function0) action,
                        (Function0) label,
                        it1,
                        changed1,
                        (this.changed)
                );

                break;
            // The call's order differs from the field names: colour first, then action, modifier
            // and the content lambda.
            case 2:
                Composer it2 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed2 = ComposeHelpers.updateChangedFlags(flags | 1);

                CardContainer.card(
                        (ColorSpec) state,
                        (Function0) action,
                        (Modifier) modifier,
                        (Function2) content,
                        (enabled),
                        (AwaitCompletionContinuation) callback,
                        (PaddingValues) label,
                        it2,
                        changed2,
                        (this.changed)
                );

                break;
            // Shape, colours and padding are taken from state, content and callback respectively.
            case 3:
                Composer it3 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed3 = ComposeHelpers.updateChangedFlags(flags | 1);

                CardButton.button(
                        (Function0) action,
                        (Modifier) modifier,
                        (enabled),
                        (Shape) state,
                        (CardColorsState) content,
                        (PaddingValues) callback,
                        (Function3) label,
                        it3,
                        changed3,
                        (this.changed)
                );

                break;
            // label and action carry the two strings in that order, matching the constructor's str
            // and str2.
            case 4:
                Composer it4 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed4 = ComposeHelpers.updateChangedFlags(flags | 1);

                CheckoutBlocksKt.OrderStatusScreen(
                        (Modifier) modifier,
                        (OrderType) state,
                        (DeliveryPrices) content,
                        (String) label,
                        (String) action,
                        (enabled),
                        (Function1) callback,
                        it4,
                        changed4,
                        (this.changed)
                );

                break;
            // Any kind not matched above arrives here; as kind is final and the constructors set
            // only 0 to 5, that is kind 5.
            default:
                Composer it5 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed5 = ComposeHelpers.updateChangedFlags(flags | 1);

                MessageViews.optionList(
                        (List) state,
                        (Function1) callback,
                        (Modifier) modifier,
                        (Function3) content,
                        (enabled),
                        (Function0) action,
                        (Function2) label,
                        it5,
                        changed5,
                        (this.changed)
                );

                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets kind 5; the argument order matches the optionList call, so each value keeps its
     * position.
     */
    public ComposeSwitchLambda(
            List list,
            Function1 function1,
            Modifier modifier2,
            Function3 function3,
            boolean z,
            Function0 function0,
            Function2 function2,
            int i,
            int i1
    ) {
        kind = 5;

        this.state = list;
        this.callback = function1;
        this.modifier = modifier2;
        this.content = function3;
        this.enabled = z;
        this.action = function0;
        this.label = function2;
        this.flags = i;
        this.changed = i1;
    }

    /**
     * Sets kind 4; str is stored in label and str2 in action.
     */
    public ComposeSwitchLambda(
            Modifier modifier2,
            OrderType orderType,
            DeliveryPrices deliveryPrices,
            String str,
            String str2,
            boolean z,
            Function1 function1,
            int i,
            int i1
    ) {
        kind = 4;

        modifier = modifier2;
        state = orderType;
        content = deliveryPrices;
        label = str;
        action = str2;
        enabled = z;
        callback = function1;
        flags = i;
        changed = i1;
    }

    /**
     * Sets kind 3; Shape, CardColorsState and PaddingValues go into state, content and callback.
     */
    public ComposeSwitchLambda(
            Function0 function0,
            Modifier modifier2,
            boolean z,
            Shape shape,
            CardColorsState cardColorsState,
            PaddingValues paddingValues,
            Function3 function3,
            int i,
            int i1
    ) {
        kind = 3;

        action = function0;
        modifier = modifier2;
        enabled = z;
        state = shape;
        content = cardColorsState;
        callback = paddingValues;
        label = function3;
        flags = i;
        changed = i1;
    }

    /**
     * Sets kind 0; i and i1 fill flags and changed, which this kind forwards as ordinary values.
     */
    public ComposeSwitchLambda(
            AnnotatedText annotatedText,
            Modifier modifier2,
            TextStyle textStyle,
            boolean z,
            int i,
            int i1,
            Function1 function1,
            Function0 function0,
            Function1 function12,
            int i2
    ) {
        kind = 0;

        state = annotatedText;
        modifier = modifier2;
        content = textStyle;
        enabled = z;
        flags = i;
        changed = i1;
        callback = function1;
        action = function0;
        label = function12;
    }

    /**
     * Sets kind 1; the four strings fill state, modifier, content and callback in order.
     */
    public ComposeSwitchLambda(
            boolean z,
            String str,
            String str2,
            String str3,
            String str4,
            Function0 function0,
            Function0 function02,
            int i,
            int i1
    ) {
        kind = 1;

        enabled = z;
        state = str;
        modifier = str2;
        content = str3;
        callback = str4;
        action = function0;
        label = function02;
        flags = i;
        changed = i1;
    }

    /**
     * Sets kind 2; the continuation goes into callback and PaddingValues into label.
     */
    public ComposeSwitchLambda(
            ColorSpec colorSpec,
            Function0 function0,
            Modifier modifier2,
            Function2 function2,
            boolean z,
            AwaitCompletionContinuation awaitCompletionContinuation,
            PaddingValues paddingValues,
            int i,
            int i1
    ) {
        kind = 2;

        state = colorSpec;
        action = function0;
        modifier = modifier2;
        content = function2;
        enabled = z;
        callback = awaitCompletionContinuation;
        label = paddingValues;
        flags = i;
        changed = i1;

    }
}
