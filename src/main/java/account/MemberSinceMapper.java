/*
 * Turns a past Date into a coarse recency value measured from the current system time. Under a day
 * gives an hour count, up to 90 days gives a day count, and anything older gives the shared
 * ProfileRefresh instance.
 */
package account;

import kotlin.coroutines.Continuation;
import app.network.SafeSuspendCall;
import app.profile.LastActiveTimeInDays;
import app.profile.LastActiveTimeInHours;
import app.profile.ProfileRefresh;
import app.forms.Clock;

import java.util.Date;

public final class MemberSinceMapper extends SafeSuspendCall {
    public MemberSinceMapper(final Clock clock) {
    }

    @Override
    public final Object execute(final Object param, final Continuation continuation) {
        Date date = (Date) param;
        // Elapsed whole seconds; for a date 50 hours ago this is 180000, giving 50 hours below.
        long duration = (System.currentTimeMillis() - date.getTime()) / 1000;
        long hours = duration / 60 / 60;
        Long positiveHours = Long.valueOf(hours);
        // Zero or negative hours, from a date under an hour old or in the future, are discarded
        // here.
        if (positiveHours.longValue() <= 0L) {
            positiveHours = null;
        }
        // less than one full hour counts as one hour
        long elapsedHours = positiveHours != null ? positiveHours : 1L;
        if (elapsedHours < 24L) {
            return new LastActiveTimeInHours(elapsedHours);
        }
        // Integer division drops partial days: 50 hours gives 2 days.
        long days = elapsedHours / 24;
        // The bound is inclusive; 91 days, or 2184 hours, falls through to ProfileRefresh.
        if (days <= 90L) {
            return new LastActiveTimeInDays(days);
        }
        return ProfileRefresh.instance;
    }
}
