/*
 * Replays one of three composable bodies as a Function2 of a Composer and changed flags, chosen by
 * the mode each constructor sets. Mode 0 provides identifier as the content color around the
 * ColorSpec content. Mode 1 shows an AnimatedImagePanel through PanelContent. Mode 2 emits a
 * padded row holding message text in caption style. callback holds the matching ColorSpec, panel
 * or String, and invoke casts it by mode.
 */
package app.ui2;

import foundation.Arrangements;
import foundation.PaddingModifiers;
import foundation.RowLayout;
import lambdas.ColorSpec;
import lambdas.ComposableLambdas;
import node.NodeSetters;
import panels.AnimatedImagePanel;
import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import app.complaints.TextStyle;

public final class MessageLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;

    public MessageLambda(long id, ColorSpec content) {
        mode = 0;
        identifier = id;
        callback = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0: {
                ColorSpec content = (ColorSpec) callback;
                Composer composer = (Composer) o;
                int changed2 = ((Number) o2).intValue();
                int changed = changed2;
                // shouldExecute gets bit 0 and whether the two low bits differ from 2; when it
                // answers false, the body is skipped to the group end.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // identifier is boxed as a ColorSwatch, so in this mode it is a packed color
                    // provided to the content lambda.
                    ComposeUtils.provide(ContentColorLocal.local.provides(graphics.ColorSwatch.box(identifier)),
                            ComposableLambdas.create(-1072292694, composer, new app.conversation.ui.ComposableLambda(content, 2, (byte) 0)),
                            composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                AnimatedImagePanel panel = (AnimatedImagePanel) callback;
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                // Unlike the other modes, the incoming flags are not used; only bit 0 goes through
                // updateChangedFlags.
                int changed = ComposeUtils.updateChangedFlags(1);
                panelcontent.PanelContent.show(panel, identifier, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String message = (String) callback;
                Composer composer = (Composer) o;
                int changed2 = ((Number) o2).intValue();
                int changed = changed2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    layout.Modifier2 sideEffect = PaddingModifiers.padding(layout.Modifiers.base, 6, 4);
                    layout.VerticalBias sideEffect2 = layout.Alignment.centerVertical;
                    foundation.RowPolicy fn = RowLayout.measurePolicy(Arrangements.start, sideEffect2, composer, 48);
                    // The key hash and current locals are read before startNode and are then
                    // written onto the new row node.
                    int i = Long.hashCode(composer.compoundKeyHash);
                    runtime.ComposeScope composerScope = composer.currentLocals();
                    layout.Modifier2 derived = layout.ModifierMaterializer.materialize(sideEffect, composer);
                    node.UiNode.companion.getClass();
                    node.NodeFactory fn1 = NodeSetters.factory;
                    composer.startNode();
                    // While inserting, a new node is created from the factory; otherwise the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(fn1);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, locals, key hash, pending changes and modifier are set
                    // in this order before any child text is emitted.
                    ComposeUtils.setNodeValue(fn, NodeSetters.setMeasurePolicy, composer);
                    ComposeUtils.setNodeValue(composerScope, NodeSetters.setLocals, composer);
                    ComposeUtils.setCompositeKeyHash(composer, i, NodeSetters.setKeyHash);
                    ComposeUtils.applyNode(composer, NodeSetters.applyChanges);
                    ComposeUtils.setNodeValue(derived, NodeSetters.setModifier, composer);

                    // The caption style comes from the current Typography local, and identifier is
                    // passed on to showText with the message.
                    TextStyle captionStyle = ((Typography) composer.consume(TypographyDefaults.localTypography)).caption;
                    PermissionDialogComposables.showText(message, null,
                            identifier, 0L,
                            null, 0L,
                            null, 0L,
                            0, false,
                            0, 0,
                            null, captionStyle,
                            composer, 0, 0, 65530);

                    // end(true) closes the node opened by startNode, so the text sits inside the
                    // row.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 2: callback is the message String shown in the row.
     */
    public MessageLambda(String text, long id) {
        this.mode = 2;
        this.callback = text;
        this.identifier = id;
    }

    /**
     * Mode 1: callback is the panel handed to PanelContent.show.
     */
    public MessageLambda(AnimatedImagePanel panel, long id, int i) {
        this.mode = 1;
        this.callback = panel;
        this.identifier = id;
    }

    public final Object callback;
    public final long identifier;
}
