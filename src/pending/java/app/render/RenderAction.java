/*
 * A Function2 that calls back into ContentRenderer.renderContent with the stored content, the
 * first argument cast to q_2 as the composer, and h_2.J(7) as the changed value. The second
 * argument is not read. Both kinds take the same path: renderContent creates kind 0 when no
 * session is held and kind 1 after rendering.
 */
package app.render;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p1.h_2;
import p1.q_2;

import kotlin.Unit;

public final class RenderAction implements Function2 {

    public final int kind;
    public final ContentRenderer state;
    public final Function0 content;

    public RenderAction(ContentRenderer contentRenderer, Function0 content, int changed, int kind) {
        this.kind = kind;
        this.state = contentRenderer;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        q_2 composer = (q_2) composerValue;
        switch (this.kind) {
            case 0:
                this.state.renderContent(this.content, composer, h_2.J(7));
                break;
            default:
                this.state.renderContent(this.content, composer, h_2.J(7));
                break;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
