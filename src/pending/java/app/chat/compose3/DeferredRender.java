/*
 * Replays one of four composable calls from two stored ints and a target object, chosen by kind.
 * The three-int constructor takes kind from i3 and serves kinds 0 and 1, while the other two fix
 * kind at 2 and 3. In kinds 0, 1 and 3, first is a data value and second holds the flags, which
 * are ORed with 1 before ComposeUtils.J; in kind 2 those roles swap.
 */
package app.chat.compose3;

import app.chat.ui4.NumberedRow;
import app.chat.ui6.ChatUiHelpers;
import app.conversation.ui.ConversationDetailsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import p1.ComposeUtils;
import x1.ColorSpec;

public final class DeferredRender implements Function2 {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    public final int first;
    public final Object target;
    public final int second;

    public DeferredRender(int i, int i2, int i3, Modifier modifier) {
        this.kind = i3;
        this.first = i;
        this.target = modifier;
        this.second = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.target;
                // The arguments go in the order value, flags, modifier, composer, unlike
                // sectionTitle below, which takes the composer before the flags.
                OfferComponents.CountBadge(this.first, ComposeUtils.J(this.second | 1), modifier, (Composer) obj);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.target;
                NumberedRow.c(this.first, ComposeUtils.J(this.second | 1), modifier2, (Composer) obj);
                return Unit.INSTANCE;
            case 2:
                Modifier modifier3 = (Modifier) this.target;
                // For example, first 4 and second 9 pass J(5) and then 9.
                ChatUiHelpers.BoxLayout(ComposeUtils.J(this.first | 1), this.second, modifier3, (Composer) obj);
                return Unit.INSTANCE;
            default:
                // The default branch casts target to ColorSpec, so a Modifier target here throws
                // ClassCastException.
                ColorSpec colorSpec = (ColorSpec) this.target;
                ConversationDetailsKt.sectionTitle(this.first, colorSpec, (Composer) obj, ComposeUtils.J(this.second | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The type of the third parameter decides the kind: a Modifier gives 2 here and a ColorSpec
     * gives 3 below.
     */
    public DeferredRender(int i, int i2, Modifier modifier) {
        this.kind = 2;
        this.target = modifier;
        this.first = i;
        this.second = i2;
    }

    public DeferredRender(int i, int i2, ColorSpec colorSpec) {
        this.kind = 3;
        this.first = i;
        this.target = colorSpec;
        this.second = i2;
    }
}
