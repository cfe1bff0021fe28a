package app.attachment;

import app.inbox.InboxState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8's merged composable lambdas over the chat inbox's state (composer, changed). Kind
 * 0 is the content of the inbox's snackbar host (ComposeScreenLambda variant 0, a kind nothing in the tree
 * constructs); its body is in no file, so it draws nothing.
 */
public final class InboxContentLambda implements Function2<Object, Object, Object> {
    public final InboxState state;
    public final int kind;

    public InboxContentLambda(InboxState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}
