/*
 * Compose content lambda that forwards drawing to the host fragment's drawContent. The kind
 * decides how the change flags are used.
 */
package app.messaging.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConversationContent implements Function2 {

    public final MailDrawerFragment host;
    public final int kind;

    public ConversationContent(MailDrawerFragment host) {
        kind = 0;
        this.host = host;
    }

    public ConversationContent(MailDrawerFragment host, int kind) {
        // Always sets kind 1, whatever value is passed, so this constructor selects the default
        // branch.
        this.kind = 1;
        this.host = host;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        p1.q_2 composer2 = (p1.q_2) composer;
        switch(kind) {
            case 0:
                int i = (int) changed;
                // The low two bits of changed feed S. When S returns true the host draws with
                // flags 0; otherwise V is called instead.
                if (composer2.S(i & 1, (i & 3) != 2)) {
                    host.drawContent(0, composer2);
                } else {
                    composer2.V();
                }
                break;
            default:
                // Only checks changed for null; its value is ignored.
                changed.getClass();
                int updatedFlags = p1.h_2.J(1);
                host.drawContent(updatedFlags, composer2);
                break;
        }
        return unit;
    }
}
