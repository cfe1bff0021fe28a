package androidx.compose.foundation.text.contextmenu.modifier;

import android.content.Context;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The builder of foundation's package-private context-menu node that reads the Context, reached
 * from its own package: the node's lambda that R8 merged into the app
 * (app.ui.callbacks.ActionLambda kind 15) calls it.
 */
public final class ContextMenuDataNodes {
    private ContextMenuDataNodes() {
    }

    public static Function2<TextContextMenuBuilderScope, Context, Unit> contextBuilder(Object node) {
        return ((AddTextContextMenuDataComponentsWithContextNode) node).getBuilder();
    }
}
