/*
 * Maps an integer index fixed at construction to one no-argument call, so a single Function0 class
 * can stand in for many suppliers. Index 1 builds a channel list query for the current chat user.
 * Index 0 and indices 2 to 28 each forward to one static or companion call, and any other index
 * falls through to the default call.
 */
package app.braze.actions;

import chat.query.ChannelListQuery;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.b0_2;
import com.braze.managers.c0_2;
import com.braze.ui.actions.brazeactions.steps.BaseBrazeActionStep$Companion$runOnUser$1;

import app.chat.ui5.ChatUiUtils;
import app.chat5.ChannelOptions;
import app.ui.util.ViewUtils2;

import chat.ui.layout.UiHelpers;

import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.Filters;
import io.getstream.chat.android.models.User;
import io.getstream.chat.android.models.querysort.QuerySortByField;

import kotlin.jvm.functions.Function0;

public final class BrazeActionSupplier implements Function0 {

    /**
     * Chosen by the caller and never changed; it alone decides which branch invoke takes.
     */
    public final int index;

    public BrazeActionSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Each invocation reruns the chosen call, so results are not cached here; index 1 builds a
        // new query every time.
        switch (this.index) {
            case 0:
                return BaseBrazeActionStep$Companion$runOnUser$1.a();
            case 1:
                ChatUiUtils chatUiUtils = ChannelOptions.Companion;
                ChannelOptions channelOptions = UiHelpers.getClientInstance();
                // Newest channels come first because the sort runs descending on the last_updated
                // field.
                QuerySortByField field = QuerySortByField.Companion.descByName("last_updated");

                // A missing user or a null id falls back to an empty string, so the query is still
                // built and matches channels whose members list contains that empty id.
                User user = UiHelpers.getClientInstance().getCurrentUser();
                String id;
                if (user == null || (id = user.getId()) == null) {
                    id = "";
                }
                // Keeps only channels that list the user as a member and whose type is neither
                // lowercase nor uppercase clm; separate ne filters exclude each spelling.
                FilterObject object = Filters.and(Filters.in("members", ViewUtils2.singletonListOf(id)), Filters.ne("type", "clm"), Filters.ne("type", "CLM"));
                ChannelListQuery querySpec = new ChannelListQuery(channelOptions, field, object);
                return querySpec;
            case 2:
                return BrazeGeofenceManager.p();
            case 3:
                return BrazeGeofenceManager.b();
            case 4:
                return BrazeGeofenceManager.n();
            case 5:
                return BrazeGeofenceManager.l();
            case 6:
                return BrazeGeofenceManager.r();
            case 7:
                return BrazeGeofenceManager.e();
            case 8:
                return BrazeGeofenceManager.m();
            case 9:
                return BrazeGeofenceManager.y();
            case 10:
                return BrazeGeofenceManager.j();
            case 11:
                return BrazeGeofenceManager.x();
            case 12:
                return BrazeGeofenceManager.v();
            case 13:
                return BrazeGeofenceManager.z();
            case 14:
                return BrazeGeofenceManager.f();
            case 15:
                return BrazeGeofenceManager.h();
            case 16:
                return BrazeGeofenceManager.g();
            case 17:
                return BrazeGeofenceManager.i();
            case 18:
                return BrazeGeofenceManager.t();
            case 19:
                return BrazeGeofenceManager.w();
            case 20:
                return ((BrazeGeofenceManager.Companion) null).a();
            case 21:
                return ((BrazeGeofenceManager.Companion) null).b();
            case 22:
                return ((BrazeGeofenceManager.Companion) null).c();
            case 23:
                return com.braze.managers.a_2.b();
            case 24:
                return com.braze.managers.b_2.b();
            case 25:
                return b0_2.d();
            case 26:
                return b0_2.c();
            case 27:
                return b0_2.b();
            case 28:
                return b0_2.e();
            // Reached for index 29 and above, and also for negative indices.
            default:
                return c0_2.a();
        }
    }
}
