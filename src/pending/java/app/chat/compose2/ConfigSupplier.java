/*
 * Produces one of several values on demand, chosen by the kind fixed at construction, as a
 * Function0 whose invoke switches on that number. Cases 0 and 1 pass an empty string and
 * Boolean.FALSE to p1.h_2.z. Cases 2 to 8, 14 to 28 and the default forward to static Braze
 * communication and configuration-provider methods. Case 11 assembles an adapter setup for Stream
 * chat DTOs, and cases 12 and 13 look up SQLiteDatabase methods by reflection. Nothing is kept
 * between calls: each invoke recomputes its value, and case 13 depends on a Method read from
 * c7.b_2.d.
 */
package app.chat.compose2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.configuration.CachedConfigurationProvider;
import com.google.android.gms.internal.ads.ic_2;

import d30.h0_2;

import io.getstream.chat.android.client.api2.model.dto.utils.internal.ExactDate;
import io.getstream.chat.android.client.parser2.adapters.AttachmentDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.DateAdapter;
import io.getstream.chat.android.client.parser2.adapters.DownstreamChannelDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.DownstreamMemberDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.DownstreamMessageDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.DownstreamModerationDetailsDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.DownstreamReactionDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.DownstreamUserDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.ExactDateAdapter;
import io.getstream.chat.android.client.parser2.adapters.UpstreamChannelDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.UpstreamMemberDataDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.UpstreamMemberDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.UpstreamMessageDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.UpstreamReactionDtoAdapter;
import io.getstream.chat.android.client.parser2.adapters.UpstreamUserDtoAdapter;

import java.lang.reflect.Method;
import java.util.Date;

import p1.s2_2;

public final class ConfigSupplier implements kotlin.jvm.functions.Function0
{
    /**
     * Selects the branch of invoke and never changes after construction, so one instance always
     * yields the same kind of value; any number not listed, including negatives, falls to the
     * default branch.
     */
    public final int kind;

    public ConfigSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        final int kind = this.kind;
        // Starts null so that cases 12 and 13 return null whenever their reflective lookup does
        // not complete.
        Method method = null;
        switch(kind) {
            case 0:
                // Cases 0 and 1 differ only in the initial value handed to p1.h_2.z.
                return p1.h_2.z("");
            case 1:
                return p1.h_2.z(Boolean.FALSE);
            case 2:
                return com.braze.communication.dust.d_2.a();
            case 3:
                return com.braze.communication.dust.h_2.a();
            case 4:
                return com.braze.communication.dust.h_2.d();
            case 5:
                return com.braze.communication.dust.h_2.b();
            case 6:
                return com.braze.communication.dust.h_2.c();
            case 7:
                return com.braze.communication.dust.h_2.e();
            case 8:
                return com.braze.communication.dust.i_2.a();
            case 9: {
                s2_2 compositionLocal = c2.f_2.a;
                return null;
            }
            case 10: {
                s2_2 compositionLocal = c2.h_2.a;
                return null;
            }
            case 11:
                // Builds the adapter registry for Stream chat payloads: Date and ExactDate get
                // type-specific adapters through b, each DTO adapter's static c field is added
                // through c, and the finished builder is handed to h0_2.
                final ic_2 builder = new ic_2(1);
                builder.b(Date.class, new DateAdapter());
                builder.b(ExactDate.class, new ExactDateAdapter());
                builder.a(new d30.f_2(6));
                builder.c(DownstreamMessageDtoAdapter.c);
                builder.c(DownstreamModerationDetailsDtoAdapter.c);
                builder.c(UpstreamMessageDtoAdapter.c);
                builder.c(DownstreamChannelDtoAdapter.c);
                builder.c(UpstreamChannelDtoAdapter.c);
                builder.c(AttachmentDtoAdapter.c);
                builder.c(DownstreamReactionDtoAdapter.c);
                builder.c(UpstreamReactionDtoAdapter.c);
                builder.c(DownstreamUserDtoAdapter.c);
                builder.c(UpstreamUserDtoAdapter.c);
                builder.c(DownstreamMemberDtoAdapter.c);
                builder.c(UpstreamMemberDtoAdapter.c);
                builder.c(UpstreamMemberDataDtoAdapter.c);
                builder.a(c50.a_2.a);
                return new h0_2(builder);
            case 12:
                // Resolved reflectively; stays null when the method cannot be accessed.
                try {
                    // Reflection treats a null parameter-type array as an empty one, so this finds
                    // the no-argument getThreadSession.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    // method is only assigned after setAccessible succeeds, so a caller never
                    // receives a handle that could not be made accessible.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {}
                return method;
            case 13:
                try {
                    // Reads the session Method from c7.b_2.d; when it is null, the lookup below is
                    // skipped and null is returned.
                    Method threadSessionMethod = (Method) ((wc0.i_2) c7.b_2.d).getValue();
                    if (threadSessionMethod != null) {
                        Class returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            // The signature searched for is beginTransaction(int,
                            // SQLiteTransactionListener, int, CancellationSignal), with the same
                            // int.class object filling slots 0 and 2. Unlike case 12, the result
                            // is not made accessible.
                            Class[] parameterTypes = new Class[4];
                            Class intType = parameterTypes[0] = int.class;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = CancellationSignal.class;
                            // getDeclaredMethod searches only the return type itself, not its
                            // superclasses, and throws if no exact match exists; the catch then
                            // leaves method null.
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable e) {}
                return method;
            case 14:
                return BrazeConfigurationProvider.l();
            case 15:
                return BrazeConfigurationProvider.t();
            case 16:
                return BrazeConfigurationProvider.k();
            case 17:
                return BrazeConfigurationProvider.o();
            case 18:
                return BrazeConfigurationProvider.i();
            case 19:
                return BrazeConfigurationProvider.s();
            case 20:
                return BrazeConfigurationProvider.u();
            case 21:
                return BrazeConfigurationProvider.p();
            case 22:
                return BrazeConfigurationProvider.h();
            case 23:
                return BrazeConfigurationProvider.j();
            case 24:
                return BrazeConfigurationProvider.g();
            case 25:
                return BrazeConfigurationProvider.q();
            case 26:
                return BrazeConfigurationProvider.n();
            case 27:
                return BrazeConfigurationProvider.m();
            case 28:
                return CachedConfigurationProvider.e();
            // Handles 29 and every other value not listed above.
            default:
                return CachedConfigurationProvider.a();
        }
    }
}
