package app.chat.poll2;

import app.chat.compose2.EventCallbackLambda;
import app.chat.ui6.ChatUiHelpers;
import app.complaint2.ActionLambda;
import app.ui.components.UiComponentsKt;
import app.ui.compose3.Texts;
import checks.Preconditions;
import com.google.android.gms.internal.ads.mk_2;
import kotlin.Unit;
import foundation.Arrangement;
import foundation.ColumnMeasure;
import foundation.ColumnMeasurePolicy;
import foundation.LayoutWeight;
import foundation.Padding;
import foundation.RowMeasure;
import foundation.RowMeasurePolicy;
import foundation.SizeModifiers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.Alignment;
import layout.Modifier2;
import layout.ModifierMaterializer;
import layout.Modifiers;
import node.NodeAction;
import node.NodeFactory;
import node.NodeSetter;
import node.UiNode;
import node.UiNodeSetters;
import polls.PollContent;
import runtime.ComposeScope;
import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;

/**
 * Kinds 0 and 1 delegate with fixed changed flags, 7 and 55. Kind 2 and the default kind build the
 * same column inline: text above a row of two equal-weight buttons. They differ only in the text's
 * flags, 6 and 0, and in the class that wraps onChecked for the cancel button.
 */
public final class DeclarationDialogLambda implements Function2 {

    public final int kind;

    public final Function0 onConfirm;

    public final Function1 onChecked;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer it = (Composer) obj;
                ((Number) obj2).intValue();

                // The constant 7 is passed regardless of any stored value. Kind 1 passes 55.
                int changed = ComposeUtils.updateChangedFlags(7);

                PollContent.content(
                        (Function0) onConfirm,
                        (Function1) onChecked,
                        it,
                        changed
                );

                break;
            }
            case 1: {
                Composer it1 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed1 = ComposeUtils.updateChangedFlags(55);

                ChatUiHelpers.AnswerDialog(
                        (Function0) onConfirm,
                        (Function1) onChecked,
                        it1,
                        changed1
                );

                break;
            }
            case 2: {
                Composer it2 = (Composer) obj;

                int i1 = ((Number) obj2).intValue();

                // Bit 0 and the low-bits check together decide whether to compose. When they allow
                // skipping, the else branch skips to the end of the group.
                if (it2.shouldExecute(((i1 & 3) != 2), i1 & 1)) {

                    float f1 = 16;

                    Modifiers modifier_fillMaxWidth = Modifiers.BASE;
                    // The 16 is used here as padding on all sides and again below as row spacing.
                    // Despite its name, modifier_fillMaxWidth is the base modifier.
                    Modifier2 horizontalScroll_padding = Padding.all(modifier_fillMaxWidth, f1);

                    ColumnMeasurePolicy measurePolicy_column = ColumnMeasure.measurePolicy(Arrangement.top, Alignment.start, it2, 0);

                    // The key hash and scope are read before the node starts, then written into it
                    // after.
                    int i2 = Long.hashCode(it2.compoundKeyHash);

                    ComposeScope composeScope = it2.currentScope();

                    Modifier2 c_horizontalScroll_padding = ModifierMaterializer.materialize(horizontalScroll_padding, it2);

                    UiNode.COMPANION.getClass();

                    NodeFactory function0 = UiNodeSetters.create;

                    // Each startReusableNode must be matched by one endNode(true) below. When
                    // inserting a new node is created, and otherwise the existing one is reused.
                    // The setters then run in order: measure policy, scope, key hash, attach
                    // action, modifier.
                    it2.startReusableNode();

                    if (it2.inserting) {
                        it2.createNode(function0);
                    } else {
                        it2.useNode();
                    }

                    NodeSetter function2 = UiNodeSetters.setMeasurePolicy;
                    ComposeUtils.applyUpdate(measurePolicy_column, function2, it2);

                    NodeSetter function22 = UiNodeSetters.setScope;
                    ComposeUtils.applyUpdate(composeScope, function22, it2);

                    NodeSetter function23 = UiNodeSetters.setKeyHash;
                    ComposeUtils.updateKeyHash(it2, i2, function23);

                    NodeAction function1 = UiNodeSetters.onAttach;
                    ComposeUtils.applyAction(it2, function1);

                    NodeSetter function24 = UiNodeSetters.setModifier;
                    ComposeUtils.applyUpdate(c_horizontalScroll_padding, function24, it2);

                    Texts.text(
                            "A következő szállítás elfogadása előtt nyilatkoznod szükséges!",
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it2,
                            6,
                            0,
                            262142
                    );

                    // The value 1 serves as the fill fraction for the row and as each button's
                    // weight.
                    float f = 1;

                    Modifier2 modifier_weight = SizeModifiers.fillMaxWidth(modifier_fillMaxWidth, f);

                    RowMeasurePolicy measurePolicy_row = RowMeasure.measurePolicy(Arrangement.spacedBy(f1), Alignment.centerVertically, it2, 6);

                    int i21 = Long.hashCode(it2.compoundKeyHash);

                    ComposeScope composeScope1 = it2.currentScope();

                    Modifier2 c_horizontalScroll_padding1 = ModifierMaterializer.materialize(modifier_weight, it2);

                    // Opens the row node inside the column. It is closed by the first
                    // endNode(true) at the end.
                    it2.startReusableNode();
                    if (it2.inserting) {
                        it2.createNode(function0);
                    } else {
                        it2.useNode();
                    }

                    ComposeUtils.applyUpdate(measurePolicy_row, function2, it2);

                    ComposeUtils.applyUpdate(composeScope1, function22, it2);

                    mk_2.q(i21, it2, function23, it2, function1);

                    ComposeUtils.applyUpdate(c_horizontalScroll_padding1, function24, it2);

                    // A weight of zero, a negative weight or NaN fails this check, since NaN > 0.0
                    // is false. An infinite weight is clamped to Float.MAX_VALUE below.
                    if (!(f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero");
                    }

                    LayoutWeight h1 = new LayoutWeight(
                            f > Float.MAX_VALUE ? Float.MAX_VALUE : f,
                            true
                    );

                    // The callback is rebuilt only on the first composition (EMPTY) or when
                    // onChecked changes. Otherwise the cancel button keeps the same instance
                    // across recompositions.
                    boolean changed = it2.changed(onChecked);

                    Object o = it2.rememberedValue();

                    if (changed || o == ComposerEmpty.EMPTY) {
                        o = new EventCallbackLambda(
                                26,
                                onChecked
                        );
                        it2.updateRememberedValue(o);
                    }

                    // Both buttons get weight 1, so each takes half the row width minus the 16
                    // spacing.
                    UiComponentsKt.secondaryButton(h1, "Mégsem", null, false, 0L, (Function0) o, it2, 48, 60);

                    if (!(f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero");
                    }

                    LayoutWeight modifier_weight2 = new LayoutWeight(
                            f > Float.MAX_VALUE ? Float.MAX_VALUE : f,
                            true
                    );

                    UiComponentsKt.primaryButton(
                            modifier_weight2,
                            "Nyilatkozom",
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            false,
                            false,
                            (Function0) onConfirm,
                            it2,
                            48,
                            0,
                            1020
                    );

                    // The first call closes the row and the second closes the column. Dropping
                    // either leaves a node open.
                    it2.endNode(true);

                    it2.endNode(true);
                } else {
                    it2.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer it3 = (Composer) obj;

                int i11 = ((Number) obj2).intValue();

                if (it3.shouldExecute(((i11 & 3) != 2), i11 & 1)) {

                    float f11 = 16;

                    Modifiers modifier_fillMaxWidth1 = Modifiers.BASE;
                    Modifier2 horizontalScroll_padding1 = Padding.all(modifier_fillMaxWidth1, f11);

                    ColumnMeasurePolicy measurePolicy_column1 = ColumnMeasure.measurePolicy(Arrangement.top, Alignment.start, it3, 0);

                    int i2 = Long.hashCode(it3.compoundKeyHash);

                    ComposeScope composeScope = it3.currentScope();

                    Modifier2 c_horizontalScroll_padding2 = ModifierMaterializer.materialize(horizontalScroll_padding1, it3);

                    UiNode.COMPANION.getClass();

                    NodeFactory function0 = UiNodeSetters.create;

                    it3.startReusableNode();

                    if (it3.inserting) {
                        it3.createNode(function0);
                    } else {
                        it3.useNode();
                    }

                    NodeSetter function2 = UiNodeSetters.setMeasurePolicy;
                    ComposeUtils.applyUpdate(measurePolicy_column1, function2, it3);

                    NodeSetter function22 = UiNodeSetters.setScope;
                    ComposeUtils.applyUpdate(composeScope, function22, it3);

                    NodeSetter function23 = UiNodeSetters.setKeyHash;
                    ComposeUtils.updateKeyHash(it3, i2, function23);

                    NodeAction function1 = UiNodeSetters.onAttach;
                    ComposeUtils.applyAction(it3, function1);

                    NodeSetter function24 = UiNodeSetters.setModifier;
                    ComposeUtils.applyUpdate(c_horizontalScroll_padding2, function24, it3);

                    // The same text as kind 2, but with changed flags 0 instead of 6.
                    Texts.text(
                            "A következő szállítás elfogadása előtt nyilatkoznod szükséges!",
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            it3,
                            0,
                            0,
                            262142
                    );

                    float f = 1;

                    Modifier2 modifier_weight = SizeModifiers.fillMaxWidth(modifier_fillMaxWidth1, f);

                    RowMeasurePolicy measurePolicy_row = RowMeasure.measurePolicy(Arrangement.spacedBy(f11), Alignment.centerVertically, it3, 6);

                    int i21 = Long.hashCode(it3.compoundKeyHash);

                    ComposeScope composeScope1 = it3.currentScope();

                    Modifier2 c_horizontalScroll_padding1 = ModifierMaterializer.materialize(modifier_weight, it3);

                    // Opens the row node. It is paired with the first endNode(true) below.
                    it3.startReusableNode();
                    if (it3.inserting) {
                        it3.createNode(function0);
                    } else {
                        it3.useNode();
                    }

                    ComposeUtils.applyUpdate(measurePolicy_row, function2, it3);

                    ComposeUtils.applyUpdate(composeScope1, function22, it3);

                    mk_2.q(i21, it3, function23, it3, function1);

                    ComposeUtils.applyUpdate(c_horizontalScroll_padding1, function24, it3);

                    if (!(f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero");
                    }

                    LayoutWeight h1 = new LayoutWeight(
                            f > Float.MAX_VALUE ? Float.MAX_VALUE : f,
                            true
                    );

                    // Same remember rule as kind 2, but onChecked is wrapped in ActionLambda
                    // rather than EventCallbackLambda.
                    boolean changed = it3.changed(onChecked);

                    Object o = it3.rememberedValue();

                    if (changed || o == ComposerEmpty.EMPTY) {
                        o = new ActionLambda(
                                13,
                                onChecked
                        );
                        it3.updateRememberedValue(o);
                    }

                    UiComponentsKt.secondaryButton(h1, "Mégsem", null, false, 0L, (Function0) o, it3, 48, 60);

                    if (!(f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero");
                    }

                    LayoutWeight modifier_weight2 = new LayoutWeight(
                            f > Float.MAX_VALUE ? Float.MAX_VALUE : f,
                            true
                    );

                    UiComponentsKt.primaryButton(
                            modifier_weight2,
                            "Nyilatkozom",
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            false,
                            false,
                            (Function0) onConfirm,
                            it3,
                            48,
                            0,
                            1020
                    );

                    // Closes the row, then the column, in that order.
                    it3.endNode(true);

                    it3.endNode(true);
                } else {
                    it3.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes onConfirm first. The third int is not stored.
     */
    public DeclarationDialogLambda(
            Function0 function0,
            Function1 function1,
            int i1,
            int kind
    ) {
        this.kind = kind;

        onConfirm = function0;

        onChecked = function1;

    }

    /**
     * Takes onChecked first, which is the reverse order from the other constructor.
     */
    public DeclarationDialogLambda(
            Function1 function1,
            Function0 function0,
            int kind
    ) {
        this.kind = kind;

        this.onChecked = function1;
        this.onConfirm = function0;
    }
}
