/*
 * Named flag constants, each tagged with an integer id, whose values are read through the get()
 * method shared by ValueSupplier and ValueProvider. get() switches on the id; each branch reads
 * one static flag object's value via b() and returns it as a Boolean, Integer, Long or String, so
 * a caller must know which type its constant yields. Several branches first call get() on a static
 * holder and discard that result before reading. isMainThread is a separate helper that tests the
 * calling thread.
 */
package app.flags;

import android.os.Looper;

import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.d7_2;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.l8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.x8_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.google.android.gms.internal.measurement.y8_2;
import com.google.android.gms.internal.measurement.z8_2;

import java.util.List;

import oi.ListHolder;
import oi.ValueSupplier;

import r3.ValueProvider;

public final class ConfigFlag implements ValueSupplier, ValueProvider {
    /**
     * Each constant holds only an id; nothing is cached in this class, so every get() call reads
     * the value anew.
     */
    public static final ConfigFlag isMenuFSActive = new ConfigFlag(2);
    public static final ConfigFlag checkout24RefreshFlagVerification = new ConfigFlag(3);
    public static final ConfigFlag intConfigValue = new ConfigFlag(4);
    public static final ConfigFlag tradesEnabled = new ConfigFlag(5);
    public static final ConfigFlag tradesRenewCount = new ConfigFlag(6);
    public static final ConfigFlag tradesRenewDays = new ConfigFlag(7);
    public static final ConfigFlag reportNotificationsFetchCount = new ConfigFlag(8);
    public static final ConfigFlag reportNotificationsPaging = new ConfigFlag(9);
    public static final ConfigFlag recentlyViewedPaging = new ConfigFlag(10);
    public static final ConfigFlag recentlyViewedInitialNumberOfItems = new ConfigFlag(11);
    public static final ConfigFlag isFormValidationErrorLoggingEnabled = new ConfigFlag(12);
    public static final ConfigFlag messageSenderSpinnerRampupPercentage = new ConfigFlag(13);
    public static final ConfigFlag channelMessagePolling = new ConfigFlag(14);
    public static final ConfigFlag channelMessagePollingInterval = new ConfigFlag(15);
    public static final ConfigFlag webView = new ConfigFlag(16);
    public static final ConfigFlag childMessageFetchLimit = new ConfigFlag(17);
    public static final ConfigFlag oldMVPFeatureFlag = new ConfigFlag(18);
    public static final ConfigFlag messageEventBatchCount = new ConfigFlag(19);
    public static final ConfigFlag extraPartnersVisibility = new ConfigFlag(20);
    public static final ConfigFlag noCheckoutAfterPaymentCameraActive = new ConfigFlag(21);
    public static final ConfigFlag noCheckout24NoAddressActive = new ConfigFlag(22);
    public static final ConfigFlag morePagingError = new ConfigFlag(23);
    /**
     * Ids run from 2 to 24 in declaration order, but get() has explicit cases only for 2 to 23, so
     * this constant is served by the default branch.
     */
    public static final ConfigFlag buyBeforeAuctionEnabled = new ConfigFlag(24);
    /**
     * Set once at construction; it alone decides which branch of get() runs, so two instances with
     * the same id return the same kind of value.
     */
    public final int id;

    public ConfigFlag(int id) {
        this.id = id;
    }

    public static final boolean isMainThread() {
        // On a thread without a Looper, myLooper() returns null and the comparison is false, so
        // background threads report false rather than failing.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Reads the remote config value selected by id.
    @Override
    public Object get() {
        // Result types by id: Boolean for 2, 3, 12, 18, 21, 22, 23 and the default; Integer for 4,
        // 7, 13, 14, 15, 19, 20; Long for 6, 8, 9, 10, 11, 17; String for 5 and 16.
        switch (id) {
            case 2:
                {
                    x7_2 provider = (x7_2) w7_2.b.a.a;
                    // Unboxing throws NullPointerException on a null value; the boolean is then
                    // boxed into a new Boolean, so comparing the result to Boolean.TRUE with == is
                    // false even when the value is true.
                    boolean booleanValue = (Boolean) y7_2.a.b();
                    return new Boolean(booleanValue);
                }
            case 3:
                {
                    List items = ListHolder.items;
                    y8_2 provider = (y8_2) x8_2.b.a.a;
                    Boolean bool = (Boolean) z8_2.a.b();
                    // getClass() is called only for its side effect: it throws
                    // NullPointerException on null, so a missing value fails here instead of
                    // reaching the caller. The later Boolean and Long branches use the same check.
                    bool.getClass();
                    return bool;
                }
            case 4:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    // Narrowing the Long to int keeps its low 32 bits: 4294967297L becomes 1, and
                    // 2147483648L wraps to -2147483648. A null value throws at longValue(). The
                    // same narrowing applies in every int branch.
                    return (int) ((Long) d7_2.o0.b()).longValue();
                }
            case 5:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    // The String is returned with no null check, unlike the Long and Boolean
                    // branches, so null can reach the caller here and in case 16.
                    return (String) d7_2.n.b();
                }
            case 6:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    Long aLong = (Long) d7_2.U.b();
                    aLong.getClass();
                    // The Long is returned boxed as read, with no narrowing, so callers of ids 6,
                    // 8, 9, 10, 11 and 17 receive a Long, not an Integer.
                    return aLong;
                }
            case 7:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    return (int) ((Long) d7_2.O.b()).longValue();
                }
            case 8:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    Long aLong = (Long) d7_2.f.b();
                    aLong.getClass();
                    return aLong;
                }
            case 9:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    Long aLong = (Long) d7_2.i.b();
                    aLong.getClass();
                    return aLong;
                }
            case 10:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    Long aLong = (Long) d7_2.g0.b();
                    aLong.getClass();
                    return aLong;
                }
            case 11:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    Long aLong = (Long) d7_2.m.b();
                    aLong.getClass();
                    return aLong;
                }
            case 12:
                {
                    List items = ListHolder.items;
                    l8_2.b.get();
                    Boolean bool = (Boolean) n8_2.a.b();
                    bool.getClass();
                    return bool;
                }
            case 13:
                {
                    List items = ListHolder.items;
                    l8_2.b.get();
                    return (int) ((Long) n8_2.d.b()).longValue();
                }
            case 14:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    return (int) ((Long) d7_2.d.b()).longValue();
                }
            case 15:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    return (int) ((Long) d7_2.p.b()).longValue();
                }
            case 16:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    return (String) d7_2.D.b();
                }
            case 17:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    Long aLong = (Long) d7_2.Z.b();
                    aLong.getClass();
                    return aLong;
                }
            case 18:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    Boolean bool = (Boolean) d7_2.c.b();
                    bool.getClass();
                    return bool;
                }
            case 19:
                {
                    List items = ListHolder.items;
                    b7_2.b.get();
                    return (int) ((Long) d7_2.i0.b()).longValue();
                }
            case 20:
                {
                    List items = ListHolder.items;
                    f7_2 provider = (f7_2) e7_2.b.a.a;
                    // Like the other int branches, this narrows to the low 32 bits, but it reads
                    // through a different pair of static objects than most cases.
                    return (int) ((Long) g7_2.a.b()).longValue();
                }
            case 21:
                {
                    List items = ListHolder.items;
                    o8_2.b.get();
                    Boolean bool = (Boolean) q8_2.f.b();
                    bool.getClass();
                    return bool;
                }
            case 22:
                {
                    List items = ListHolder.items;
                    o8_2.b.get();
                    Boolean bool = (Boolean) q8_2.b.b();
                    bool.getClass();
                    return bool;
                }
            case 23:
                {
                    List items = ListHolder.items;
                    o8_2.b.get();
                    Boolean bool = (Boolean) q8_2.d.b();
                    bool.getClass();
                    return bool;
                }
            // Reached by id 24 and by any id not listed above, such as 0 or 1, so an unknown id
            // returns this boolean instead of failing.
            default:
                {
                    g8_2 provider = (g8_2) f8_2.b.a.a;
                    boolean booleanValue = (Boolean) h8_2.a.b();
                    return new Boolean(booleanValue);
                }
        }
    }
}
