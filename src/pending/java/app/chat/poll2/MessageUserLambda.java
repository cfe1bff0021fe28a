/*
 * Restart lambda that recomposes either the user header (kind 0) or the user footer (any other
 * kind) for one stored message and user.
 */
package app.chat.poll2;

import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import messages.MessageViews;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

public final class MessageUserLambda implements Function2 {

    public final Message message;

    public final int kind;

    /**
     * Composer flags source; bit 0 is forced on before updateChangedFlags, so 0 and 1 both give
     * updateChangedFlags(1).
     */
    public final int index;

    public final User user;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming Number is read, but the flags come from index, so each restart uses the
        // flags captured at construction.
        switch (kind) {
            case 0:
                Composer it = (Composer) obj;
                ((Number) obj2).intValue();

                int changed = ComposeHelpers.updateChangedFlags(index | 1);

                MessageViews.userHeader(
                        (Message) message,
                        (User) user,
                        it,
                        changed
                );

                break;
            default:
                Composer it1 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed2 = ComposeHelpers.updateChangedFlags(index | 1);

                MessageViews.userFooter(
                        (Message) message,
                        (User) user,
                        it1,
                        changed2
                );

                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Argument order is message, user, flags, kind.
     */
    public MessageUserLambda(Message message, User user, int i1, int kind) {
        this.kind = kind;

        this.message = message;
        this.user = user;
        index = i1;
    }
}
