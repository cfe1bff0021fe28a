/*
 * Two-mode composable lambda over a title, two callbacks and a FieldHandler. In mode 0 it builds a
 * full-width column layout node inline and places a padded SearchField inside it. In mode 1 it
 * delegates to ContentBlocks.renderLabel. The mode is set by which constructor is called, not by
 * any argument value, and both modes read the same four captured fields.
 */
package app.ui5;

import app.focus.FieldHandler;
import app.ui.chips.ComponentsKt;
import app.ui.core.Arrangement;
import app.ui.core.ColumnMeasure;
import app.ui.core.MeasurePolicy;
import app.ui.core.Sizes;
import app.ui.core.Spacing;

import layout.Alignment;
import layout.ModifierHelpers;
import layout.Modifier2;
import layout.Modifiers;

import compose.runtime.ComposeScope;
import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

import compose.ui.node.NodeFactory;
import compose.ui.node.NodeHelpers;
import compose.ui.node.NodeUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {
    public final int mode;
    public final String $title;
    public final FieldHandler $modifier;
    public final Function1 $onPrimary;
    public final Function1 $onSecondary;

    // Constructor for mode == 0
    public SwitchableContent(String title, Function1 onPrimary, Function1 onSecondary, FieldHandler modifier) {
        this.mode = 0;
        this.$title = title;
        this.$onPrimary = onPrimary;
        this.$onSecondary = onSecondary;
        this.$modifier = modifier;
    }

    // Constructor for mode == 1
    public SwitchableContent(String title, Function1 onPrimary, Function1 onSecondary, FieldHandler modifier, int mode) {
        this.mode = 1;
        this.$title = title;
        this.$onPrimary = onPrimary;
        this.$onSecondary = onSecondary;
        this.$modifier = modifier;
    }

    @Override
    public Object invoke(Object composerObj, Object flagObj) {
        if (mode == 0) {
            Composer composer = (Composer) composerObj;
            int flags = ((Integer) flagObj).intValue();

            // shouldExecute receives bit 0 and whether the low two bits differ from 2; for
            // example, flags 2 pass (0, false) and flags 3 pass (1, true).
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {

                Modifiers base = Modifiers.Companion;

                Modifier2 fillWidth = Sizes.fillMaxWidth(base, 1.0f);

                MeasurePolicy measurePolicy =
                        ColumnMeasure.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0);

                // The key hash, current scope and resolved full-width modifier are captured before
                // the node opens and are written onto it below.
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                ComposeScope scope = composer.currentScope();
                Modifier2 resolved = ModifierHelpers.resolve(fillWidth, composer);

                NodeHelpers nodeHelpers = NodeHelpers.Constructor;
                // The discarded getClass call acts only as a null check on the helper instance and
                // throws NullPointerException when it is null.
                nodeHelpers.getClass();

                NodeFactory factory = NodeUpdater.constructor;
                // The node opened here is closed by endGroup(true) after the children, and the two
                // calls must stay paired.
                composer.startNode();

                // On first insertion a new layout node is created from the factory; otherwise the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }

                // These calls apply the measure policy, scope, key hash, initialization and
                // modifier to the node, between opening it and emitting its child.
                ComposeUtils.set(measurePolicy, NodeUpdater.setMeasurePolicy, composer);
                ComposeUtils.set(scope, NodeUpdater.setCurrentScope, composer);
                ComposeUtils.setInt(composer, keyHash, NodeUpdater.setCompoundKeyHash);
                ComposeUtils.initNode(composer, NodeUpdater.init);
                ComposeUtils.set(resolved, NodeUpdater.setModifier, composer);

                // Padding of 16 is applied to the bare base modifier, not the full-width one, so
                // the field is padded but not stretched by this modifier.
                Modifier2 padded = Spacing.padding(base, 16);

                ComponentsKt.SearchField(
                        padded,
                        $title,
                        $onPrimary,
                        $onSecondary,
                        $modifier,
                        composer,
                        6,
                        0
                );

                composer.endGroup(true);
            } else {
                // When shouldExecute returns false, neither the column nor the field is rebuilt,
                // and the composer jumps past this group.
                composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        } else {
            ((Integer) flagObj).intValue();
            // Mode 1 discards the incoming value and always passes a mask derived from the
            // constant 3073.
            int changed = ComposeUtils.updateChangedFlags(3073);

            // renderLabel receives the same captured title, callbacks and handler as mode 0's
            // SearchField, but no modifier.
            ContentBlocks.renderLabel(
                    $title,
                    $onPrimary,
                    $onSecondary,
                    $modifier,
                    (Composer) composerObj,
                    changed
            );
            return Unit.INSTANCE;
        }
    }
}
