/*
 * Three function objects. The first records a tracker event for a failed declaration and then
 * forwards every event to a wrapped handler. The second updates channel data, keeping a new
 * membership only when it belongs to the same user and otherwise keeping the current one and
 * logging a warning. The third looks up a MORE_INFO entry for a selected id and opens the profile
 * update layout when one exists.
 */
package app.taxform

import android.support.v4.media.session.a_2
import app.complaints.ComplaintsStore
import app.dratazo.ChannelUpdater
import app.declaration.DeclarationAccepted
import app.declaration.DeclarationEvent
import app.declaration.DeclarationFailure
import io.getstream.chat.android.models.ChannelData
import io.getstream.chat.android.models.Member
import tracking.LoginNotAllowed

class `DeclarationLambda-0`(
    private val declarationDependencies: DeclarationDependencies,
    private val handleSuccess: Function1<DeclarationEvent, Unit>,
) : Function1<DeclarationEvent, Unit> {

    override fun invoke(it: DeclarationEvent) {
        // Only a DeclarationFailure is tracked; an accepted event or any other event goes straight
        // to the handler.
        if (it !is DeclarationAccepted && it is DeclarationFailure) {
            a_2.l(declarationDependencies.tracker, LoginNotAllowed)
        }
        // handleSuccess receives every event, failures included.
        handleSuccess(it)
    }
}

class `DeclarationLambda-1`(
    private val newMembership: Member,
    private val cachedChannelData: ChannelUpdater,
) : Function1<ChannelData?, ChannelData?> {

    override fun invoke(it: ChannelData?): ChannelData? {
        // Null channel data is returned as null, and nothing is logged.
        return it?.let { data ->
            data.copy(
                // A membership of another user is rejected and the current one is kept
                membership = newMembership.takeIf {
                    // For example, with a current membership for userId u1, a new membership for
                    // u1 replaces it, while a new one for u2 is dropped and the u1 membership is
                    // kept.
                    it.userId == data.membership?.userId
                } ?: data.membership.also { currentMembership ->
                    val logger = cachedChannelData.logger
                    // The warning string is built only when this check returns true.
                    if (logger.c.b(ob0.f_2.WARN, logger.a)) {
                        logger.b.a(
                            ob0.f_2.WARN,
                            logger.a,
                            "[updateMembership] rejected; newMembershipUserId(${newMembership.userId}) != curMembershipUserId(${currentMembership?.userId})",
                            null,
                        )
                    }
                }
            )
        }
    }
}

class `DeclarationLambda-2`(
    private val complaintsStore: ComplaintsStore,
    private val showUpdateProfileLayout: () -> Unit,
) : Function1<Int, Unit> {

    override fun invoke(selectedCtaId: Int) {
        // The same selectedCtaId is passed for both id arguments. Only whether a first match
        // exists matters, since the match itself is never used.
        complaintsStore.find("MORE_INFO", selectedCtaId, selectedCtaId)
            .firstOrNull()
            ?.also { showUpdateProfileLayout() }
    }
}
