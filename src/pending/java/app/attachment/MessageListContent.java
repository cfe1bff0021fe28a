/*
 * Renders message list content from a ContentState inside a composition, and the constructor
 * chosen fixes the variant. Variant 0 either renders MessageListView with the content's title,
 * channel, a size modifier and the message count, or skips the group. Variant 1 delegates to
 * MessageItemRow with a fixed flags value.
 */
package app.attachment;

import chatstate.ContentState;
import composition.ComposeUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import layout.LayoutDefaults;
import messagelist.MessageListView;
import modifier.Modifier;
import layout.Modifiers;

public final class MessageListContent implements Function2 {
    public final int variant;
    public final ContentState content;

    public MessageListContent(ContentState contentState) {
        this.variant = 0;
        this.content = contentState;
    }

    // Selects the second variant; the int only distinguishes this overload.
    public MessageListContent(ContentState contentState, int i) {
        this.variant = 1;
        this.content = contentState;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException when the flags argument is null.
                int intValue = (Integer) obj2;
                // For flags 2 the two tests give 0 and false; for flags 3 they give 1 and true;
                // shouldExecute decides from these whether the body runs.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Modifier m = LayoutDefaults.sizeModifier(Modifiers.empty, 0.0f, 0.0f, 4, 0.0f, 11);
                    ContentState contentState = this.content;
                    // messages must be non-null, since its size is read here.
                    MessageListView.render(contentState.title, contentState.channel, m, contentState.messages.size(), null, null, null, composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                MessageListComposables.MessageItemRow(this.content, composer2, ComposeUtils.changedFlags(9));
                return Unit.INSTANCE;
        }
    }
}
