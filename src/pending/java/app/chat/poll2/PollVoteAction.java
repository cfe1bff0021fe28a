/*
 * Holds every input of PollContent.PollOptionItem for one poll option and redraws it each time it
 * is invoked as a two-argument composable lambda. The poll, the option, its index and vote count,
 * the list of option ids, the multiple-choice switch and the two no-argument callbacks pass
 * through unchanged, and Unit is returned.
 */
package app.chat.poll2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import io.getstream.chat.android.models.Option;
import io.getstream.chat.android.models.Poll;

import java.util.ArrayList;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import polls.PollContent;

import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

public final class PollVoteAction implements Function2 {
    public final Modifier state;
    public final Poll poll;
    public final Option option;
    public final int optionIndex;
    public final int voteCount;
    public final ArrayList optionIds;
    public final int changedFlags;
    public final boolean allowsMultiple;
    public final Function0 onSuccess;
    public final Function0 onFailure;

    public PollVoteAction(Modifier state,
                          Poll poll,
                          Option option,
                          int optionIndex,
                          int voteCount,
                          ArrayList optionIds,
                          int changedFlags,
                          boolean allowsMultiple,
                          Function0 onSuccess,
                          Function0 onFailure,
                          int flags) {
        this.state = state;
        this.poll = poll;
        this.option = option;
        this.optionIndex = optionIndex;
        this.voteCount = voteCount;
        this.optionIds = optionIds;
        this.changedFlags = changedFlags;
        this.allowsMultiple = allowsMultiple;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The composer's change flags come from the constant 1 alone, while the stored
        // changedFlags travels as an ordinary argument right after optionIds.
        int changed = ComposeHelpers.updateChangedFlags(1);
        PollContent.PollOptionItem(state, poll, option, optionIndex, voteCount, optionIds, changedFlags, allowsMultiple, onSuccess, onFailure, composer, changed);
        return Unit.INSTANCE;
    }
}
