/*
 * Chooses, from a Boolean permission result, whether to run the allowed or the denied callback for
 * a poll vote.
 */
package app.chat.poll2;

import io.getstream.chat.android.models.Poll;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PollVoteCallback implements Function1 {
    public final int selectedVotes;
    public final Poll poll;
    public final boolean readOnly;
    public final Function0 onAllowed;
    public final Function0 onDenied;

    public PollVoteCallback(int i, Poll poll, boolean z, Function0 function0, Function0 function02) {
        this.selectedVotes = i;
        this.poll = poll;
        this.readOnly = z;
        this.onAllowed = function0;
        this.onDenied = function02;
    }

    @Override
    public final Object invoke(Object obj) {
        // true runs onAllowed only while under the poll's vote limit and not read-only; e.g. limit
        // 3 with 2 selected proceeds, while 3 selected does nothing. false always runs onDenied.
        boolean isAllowed = ((Boolean) obj).booleanValue();
        if (isAllowed) {
            int maxVotesAllowed = this.poll.getMaxVotesAllowed();
            int i = this.selectedVotes;
            if (i < maxVotesAllowed && !this.readOnly) {
                this.onAllowed.invoke();
            }
        }
        if (!isAllowed) {
            this.onDenied.invoke();
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
