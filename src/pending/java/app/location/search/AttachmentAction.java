/*
 * A no-argument callback whose behaviour is chosen by kind; it works on a shared state holder and
 * a one-argument callback. Kind 0 resets the state to a new v_2 built from an empty string and
 * passes "" to the callback. Kind 1 sets the state to FALSE. Kind 2 appends a new o80.k_2 carrying
 * a random UUID string to the list built by o_2.m1. Kind 3 and every higher kind pass the current
 * Attachment to the callback.
 */
package app.location.search;

import app.complaints.TextRangeUtils;
import io.getstream.chat.android.models.Attachment;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import p1.u0_2;
import s3.v_2;
import wc0.c0_2;
import xc0.o_2;

public final class AttachmentAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final u0_2 state;

    public AttachmentAction(Function1 exitAction, u0_2 res, int kind) {
        this.kind = kind;
        this.state = res;
        this.callback = exitAction;
    }

    public AttachmentAction(u0_2 res, Function1 exitAction) {
        // This constructor always selects kind 2, the list-append branch.
        this.kind = 2;
        this.state = res;
        this.callback = exitAction;
    }

    @Override
    public final Object invoke() {
        u0_2 state = this.state;
        switch (this.kind) {
            case 0:
                v_2 textFieldState = new v_2(4, "", TextRangeUtils.range(0, 0));
                state.setValue(textFieldState);
                this.callback.invoke("");
                break;
            case 1:
                state.setValue(Boolean.FALSE);
                this.callback.invoke(n80.b_2.a);
                break;
            case 2:
                ArrayList items = o_2.m1((List) state.getValue());
                ((ArrayList) items).add(new o80.k_2("", UUID.randomUUID().toString(), null));
                // The callback receives the new list before the state is set to it, so a read of
                // state inside the callback still returns the old value.
                this.callback.invoke(items);
                state.setValue(items);
                break;
            case 3:
                Attachment item = (Attachment) state.getValue();
                this.callback.invoke(item);
                break;
            case 4:
                Attachment item2 = (Attachment) state.getValue();
                this.callback.invoke(item2);
                break;
            default:
                Attachment item3 = (Attachment) state.getValue();
                this.callback.invoke(item3);
                break;
        }
        return c0_2.a;
    }
}
