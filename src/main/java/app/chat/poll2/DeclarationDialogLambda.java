/*
 * Composable bodies, chosen by kind, for a declaration prompt with a cancel and a confirm action,
 * each called by the runtime with a Composer and a flags Number. Kinds 0 and 1 hand the stored
 * onConfirm and onChecked callbacks to other composables. Kind 2 and every other value build the
 * prompt inline as a padded column that holds a text and then a row of two equally weighted
 * buttons. The inline builds open two nodes, column then row, and must close them in reverse with
 * two endNode calls. The cancel button gets a remembered wrapper around onChecked, while the
 * confirm button receives onConfirm directly.
 */
package app.chat.poll2;

import app.chat.compose2.EventCallbackLambda;
import app.chat.ui6.ChatUiHelpers;
import app.complaint2.ActionLambda;
import components.AppComponents;
import app.ui.compose3.o7_2;
import checks.Preconditions;
import com.google.android.gms.internal.ads.mk_2;
import kotlin.Unit;
import layout.Arrangements;
import layout.ColumnPolicies;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import layout.foundation.Paddings;
import layout.RowPolicies;
import layout.foundation.Sizes;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.styles.Alignments;
import androidx.compose.ui.Modifier;
import app.styles.ModifierMaterializer;
import app.styles.EmptyModifier;
import androidx.compose.ui.node.ComposeUiNode;
import uinode.NodeSetters;
import polls.PollContent;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

/**
 * Immutable after construction; kind is fixed there and selects the same branch on every invoke,
 * so one instance always renders the same variant.
 */
public final class DeclarationDialogLambda implements Function2 {

    /**
     * 0 and 1 delegate, 2 builds inline with an EventCallbackLambda cancel wrapper, and any other
     * value falls to default, which differs from 2 only in an ActionLambda wrapper and the text's
     * flag argument.
     */
    public final int kind;

    /**
     * Passed on unchanged as the confirm action; in the inline branches it is the filled button's
     * click handler.
     */
    public final Function0 onConfirm;

    /**
     * The inline branches never call it directly: it is captured inside a remembered wrapper that
     * serves as the cancel button's click handler.
     */
    public final Function1 onChecked;

    /**
     * Always returns Unit.INSTANCE; obj must be a Composer and obj2 a Number, or the casts throw
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            // The flags passed to PollContent come from the constant 7 through updateChangedFlags,
            // not from obj2.
            case 0: {
                Composer it = (Composer) obj;
                ((Number) obj2).intValue();

                int changed = ComposeHelpers.updateChangedFlags(7);

                PollContent.content(
                        (Function0) onConfirm,
                        (Function1) onChecked,
                        it,
                        changed
                );

                break;
            }
            // Same forwarding shape as case 0, with the constant 55 and AnswerDialog as the
            // target.
            case 1: {
                Composer it1 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed1 = ComposeHelpers.updateChangedFlags(55);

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

                // shouldExecute gets whether the low two bits of the flags differ from 2, plus bit
                // 0; e.g. flags 6 give 6 & 3 = 2, so false and 0. When it declines, skipToGroupEnd
                // keeps the earlier output of this group.
                if (it2.shouldExecute(((i1 & 3) != 2), i1 & 1)) {

                    // Reused as both the column's padding on all sides and the row's spacing, so
                    // the two stay equal.
                    float f1 = 16;

                    // The same base modifier starts both the column's and the row's chains, so the
                    // row does not inherit the column's padding.
                    Modifier modifier_fillMaxWidth = EmptyModifier.base;
                    Modifier horizontalScroll_padding = Paddings.paddingAll(modifier_fillMaxWidth, f1);

                    // Column with top arrangement and start alignment; the setters below install
                    // this policy on the node.
                    MeasurePolicy measurePolicy_column = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, it2, 0);

                    // Read before startReusableNode and written into the node by the key-hash
                    // setter below.
                    int i2 = Long.hashCode(it2.getCompoundKeyHash());

                    CompositionLocalMap composeScope = it2.getCurrentCompositionLocalMap();

                    // The padded modifier is passed through ModifierMaterializer with this
                    // composer before it is set on the node.
                    Modifier c_horizontalScroll_padding = ModifierMaterializer.materialize(horizontalScroll_padding, it2);

                    ComposeUiNode.Companion.getClass();

                    Function0<ComposeUiNode> function0 = NodeSetters.nodeFactory;

                    // Opens the column node: while inserting, a new node comes from the factory;
                    // otherwise the existing node is reused and the setters below update it.
                    it2.startReusableNode();

                    if (it2.getInserting()) {
                        it2.createNode(function0);
                    } else {
                        it2.useNode();
                    }

                    // Setter order on the column: measure policy, locals, key hash, attach hook,
                    // modifier; the row repeats measure policy, locals and modifier in the same
                    // positions.
                    Function2 function2 = NodeSetters.setMeasurePolicy;
                    ComposeHelpers.set(measurePolicy_column, function2, it2);

                    Function2 function22 = NodeSetters.setLocals;
                    ComposeHelpers.set(composeScope, function22, it2);

                    Function2 function23 = NodeSetters.setKeyHash;
                    ComposeHelpers.updateKeyHash(it2, i2, function23);

                    Function1 function1 = NodeSetters.onAttach;
                    ComposeHelpers.initNode(it2, function1);

                    Function2 function24 = NodeSetters.setModifier;
                    ComposeHelpers.set(c_horizontalScroll_padding, function24, it2);

                    // Emitted before the row opens, so the prompt is the column's first child and
                    // sits above the buttons.
                    o7_2.text(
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

                    // Weight 1 for each button, and also the fraction passed to fillMaxWidth for
                    // the row.
                    float f = 1;

                    Modifier modifier_weight = Sizes.fillMaxWidth(modifier_fillMaxWidth, f);

                    // Row spaced by the same 16 as the column padding and centred vertically.
                    MeasurePolicy measurePolicy_row = RowPolicies.measurePolicy(Arrangements.spacedBy(f1), Alignments.centerVertically, it2, 6);

                    int i21 = Long.hashCode(it2.getCompoundKeyHash());

                    CompositionLocalMap composeScope1 = it2.getCurrentCompositionLocalMap();

                    Modifier c_horizontalScroll_padding1 = ModifierMaterializer.materialize(modifier_weight, it2);

                    // Opens the row node inside the still-open column; it stays open until the
                    // first endNode below.
                    it2.startReusableNode();
                    if (it2.getInserting()) {
                        it2.createNode(function0);
                    } else {
                        it2.useNode();
                    }

                    ComposeHelpers.set(measurePolicy_row, function2, it2);

                    ComposeHelpers.set(composeScope1, function22, it2);

                    mk_2.q(i21, it2, function23, it2, function1);

                    ComposeHelpers.set(c_horizontalScroll_padding1, function24, it2);

                    // Weight guard: 1 passes, while 0, a negative value or NaN would throw. The
                    // clamp caps the weight at Float.MAX_VALUE, so here it stays exactly 1.
                    if (!(f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }

                    // fill is true, so with equal weights of 1 the two buttons split the row's
                    // width left after the spacing.
                    LayoutWeightElement h1 = new LayoutWeightElement(
                            f > Float.MAX_VALUE ? Float.MAX_VALUE : f,
                            true
                    );

                    // The wrapper is rebuilt only when onChecked differs from the last composition
                    // or nothing is remembered yet; otherwise the cached instance is reused, so
                    // the button keeps a stable click handler.
                    boolean changed = it2.changed(onChecked);

                    Object o = it2.rememberedValue();

                    if (changed || o == Composer.Companion.getEmpty()) {
                        o = new EventCallbackLambda(
                                26,
                                onChecked
                        );
                        it2.updateRememberedValue(o);
                    }

                    // Cancel ("Mégsem") link button, first in the row so it sits at the start; its
                    // click handler is the remembered wrapper.
                    AppComponents.linkButton(h1, "Mégsem", null, false, 0L, (Function0) o, it2, 48, 60);

                    // Same check and clamp, repeated for the confirm button's own weight element.
                    if (!(f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }

                    LayoutWeightElement modifier_weight2 = new LayoutWeightElement(
                            f > Float.MAX_VALUE ? Float.MAX_VALUE : f,
                            true
                    );

                    // Confirm button; a click runs onConfirm itself, with no remembered wrapper in
                    // between.
                    AppComponents.filledButton(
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

                    // The first endNode closes the row and the second closes the column; dropping
                    // either leaves the node tree unbalanced.
                    it2.endNode();

                    it2.endNode();
                } else {
                    it2.skipToGroupEnd();
                }
                break;
            }
            // Same layout as case 2; only the cancel wrapper (ActionLambda with 13) and the text's
            // flag argument (0 instead of 6) differ, so a change to one branch normally has to be
            // copied to the other.
            default: {
                Composer it3 = (Composer) obj;

                int i11 = ((Number) obj2).intValue();

                // Same skip rule as case 2: flags whose low two bits equal 2 may skip to the group
                // end.
                if (it3.shouldExecute(((i11 & 3) != 2), i11 & 1)) {

                    float f11 = 16;

                    Modifier modifier_fillMaxWidth1 = EmptyModifier.base;
                    Modifier horizontalScroll_padding1 = Paddings.paddingAll(modifier_fillMaxWidth1, f11);

                    MeasurePolicy measurePolicy_column1 = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, it3, 0);

                    int i2 = Long.hashCode(it3.getCompoundKeyHash());

                    CompositionLocalMap composeScope = it3.getCurrentCompositionLocalMap();

                    Modifier c_horizontalScroll_padding2 = ModifierMaterializer.materialize(horizontalScroll_padding1, it3);

                    ComposeUiNode.Companion.getClass();

                    Function0<ComposeUiNode> function0 = NodeSetters.nodeFactory;

                    it3.startReusableNode();

                    if (it3.getInserting()) {
                        it3.createNode(function0);
                    } else {
                        it3.useNode();
                    }

                    Function2 function2 = NodeSetters.setMeasurePolicy;
                    ComposeHelpers.set(measurePolicy_column1, function2, it3);

                    Function2 function22 = NodeSetters.setLocals;
                    ComposeHelpers.set(composeScope, function22, it3);

                    Function2 function23 = NodeSetters.setKeyHash;
                    ComposeHelpers.updateKeyHash(it3, i2, function23);

                    Function1 function1 = NodeSetters.onAttach;
                    ComposeHelpers.initNode(it3, function1);

                    Function2 function24 = NodeSetters.setModifier;
                    ComposeHelpers.set(c_horizontalScroll_padding2, function24, it3);

                    o7_2.text(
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

                    Modifier modifier_weight = Sizes.fillMaxWidth(modifier_fillMaxWidth1, f);

                    MeasurePolicy measurePolicy_row = RowPolicies.measurePolicy(Arrangements.spacedBy(f11), Alignments.centerVertically, it3, 6);

                    int i21 = Long.hashCode(it3.getCompoundKeyHash());

                    CompositionLocalMap composeScope1 = it3.getCurrentCompositionLocalMap();

                    Modifier c_horizontalScroll_padding1 = ModifierMaterializer.materialize(modifier_weight, it3);

                    it3.startReusableNode();
                    if (it3.getInserting()) {
                        it3.createNode(function0);
                    } else {
                        it3.useNode();
                    }

                    ComposeHelpers.set(measurePolicy_row, function2, it3);

                    ComposeHelpers.set(composeScope1, function22, it3);

                    mk_2.q(i21, it3, function23, it3, function1);

                    ComposeHelpers.set(c_horizontalScroll_padding1, function24, it3);

                    if (!(f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }

                    LayoutWeightElement h1 = new LayoutWeightElement(
                            f > Float.MAX_VALUE ? Float.MAX_VALUE : f,
                            true
                    );

                    // Same caching rule as case 2, keyed on onChecked, but the cached wrapper is
                    // an ActionLambda.
                    boolean changed = it3.changed(onChecked);

                    Object o = it3.rememberedValue();

                    if (changed || o == Composer.Companion.getEmpty()) {
                        o = new ActionLambda(
                                13,
                                onChecked
                        );
                        it3.updateRememberedValue(o);
                    }

                    AppComponents.linkButton(h1, "Mégsem", null, false, 0L, (Function0) o, it3, 48, 60);

                    if (!(f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }

                    LayoutWeightElement modifier_weight2 = new LayoutWeightElement(
                            f > Float.MAX_VALUE ? Float.MAX_VALUE : f,
                            true
                    );

                    AppComponents.filledButton(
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

                    // Closes the row, then the column, mirroring the two startReusableNode calls
                    // above.
                    it3.endNode();

                    it3.endNode();
                } else {
                    it3.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Callback-first order, onConfirm then onChecked, followed by two ints of which the last
     * becomes kind.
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
     * Alternate order with onChecked first; it fills the same three fields, so both constructors
     * give equivalent objects for equal arguments.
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
