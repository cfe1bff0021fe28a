/*
 * Pairs a wall-clock time with an elapsed-realtime time, both in microseconds. The elapsed value
 * is monotonic and drives the duration methods. The wall value comes from currentTimeMillis, so it
 * is always a multiple of 1000.
 */
package view.listeners;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import parcel.IndexedParcelCreator;

import java.util.concurrent.TimeUnit;

public final class Timestamp implements Parcelable {

    public static long elapsedRealtimeMicros() {
        // elapsedRealtimeNanos keeps counting through deep sleep and is unaffected by wall-clock
        // changes.
        long nanos = SystemClock.elapsedRealtimeNanos();
        long micros = TimeUnit.NANOSECONDS.toMicros(nanos);
        return micros;
    }

    public static long wallClockMicros() {
        long millis = System.currentTimeMillis();
        long micros = TimeUnit.MILLISECONDS.toMicros(millis);
        return micros;
    }

    public long wallMicros;
    public long elapsedMicros;

    public Timestamp() {
        this(wallClockMicros(), elapsedRealtimeMicros());
    }

    /**
     * Subtracts the stored elapsed value from a fresh reading. A stamp at 5,000,000 µs read at
     * 7,500,000 µs gives 2,500,000 µs, which is 2.5 s.
     */
    public final long elapsedSinceNow() {
        return new Timestamp().elapsedMicros - this.elapsedMicros;
    }

    public final long elapsedMicrosUntil(Timestamp end) {
        // The result is negative if end was taken before this.
        return end.elapsedMicros - this.elapsedMicros;
    }

    /**
     * Overwrites both fields with current readings, so one instance can be reused.
     */
    public final void stamp() {
        this.wallMicros = wallClockMicros();
        this.elapsedMicros = elapsedRealtimeMicros();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes wall first, then elapsed; the reader must take them in the same order.
        dest.writeLong(this.wallMicros);
        dest.writeLong(this.elapsedMicros);
    }

    public Timestamp(long wallMicros, long elapsedMicros) {
        this.wallMicros = wallMicros;
        this.elapsedMicros = elapsedMicros;
    }

    public static final Parcelable.Creator<Timestamp> CREATOR = new IndexedParcelCreator(12);
}
