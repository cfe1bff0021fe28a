/*
 * Restart lambda that redraws a message either as attachments (kind 0) or as an upload count
 * indicator (any other kind), using the stored message and modifier.
 */
package app.chat.poll2;

import io.getstream.chat.android.models.Message;

import attachments.AttachmentViews;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

public final class MessageModifierLambda implements Function2 {

    public final Modifier modifier;

    public final int kind;

    public final Message message;

    /**
     * Despite its name, this is the composer flags source: bit 0 is set before updateChangedFlags,
     * e.g. 2 becomes 3.
     */
    public final int index;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is singled out; every other kind value takes the upload count path.
        switch (kind) {
            case 0:
                Composer it = (Composer) obj;
                ((Number) obj2).intValue();

                int changed = ComposeHelpers.updateChangedFlags(index | 1);

                AttachmentViews.show(message, modifier, it, changed);

                break;
            default:
                Composer it1 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed2 = ComposeHelpers.updateChangedFlags(index | 1);

                UploadCountIndicator.showUploadCount(message, modifier, it1, changed2);

                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The third argument becomes index and the fourth kind.
     */
    public MessageModifierLambda(
            Message message,
            Modifier modifier,
            int i1,
            int kind
    ) {
        this.kind = kind;

        this.message = message;
        this.modifier = modifier;
        index = i1;
    }
}
