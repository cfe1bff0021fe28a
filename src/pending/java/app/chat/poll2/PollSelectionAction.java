/*
 * Captures every argument of PollContent.PollScreen so the screen can be redrawn later as a
 * two-argument composable lambda. Each invoke replays the same modifier, list config, four
 * three-argument handlers, and the dismiss, content and close callbacks, together with the
 * Composer it is given.
 */
package app.chat.poll2;

import config.ListConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import polls.PollContent;

import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

public final class PollSelectionAction implements Function2 {
    public final Modifier state;
    public final ListConfig source;
    public final Function3 onSelect;
    public final Function3 onDeselect;
    public final Function3 onEdit;
    public final Function3 onDelete;
    public final Function1 onDismiss;
    public final Function2 content;
    public final Function1 onClose;
    public final int changedFlags;
    public final int defaultFlags;

    public PollSelectionAction(
            Modifier state,
            ListConfig source,
            Function3 onSelect,
            Function3 onDeselect,
            Function3 onEdit,
            Function3 onDelete,
            Function1 onDismiss,
            Function2 content,
            Function1 onClose,
            int changedFlags,
            int defaultFlags) {
        this.state = state;
        this.source = source;
        this.onSelect = onSelect;
        this.onDeselect = onDeselect;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set on changedFlags before normalising, so a stored 0 is passed in as
        // updateChangedFlags(1).
        int changed = ComposeHelpers.updateChangedFlags(changedFlags | 1);
        // defaultFlags goes through unchanged as the last argument.
        PollContent.PollScreen(state, source, onSelect, onDeselect, onEdit, onDelete, onDismiss, content, onClose, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
