/*
 * Parcelable holder of three strings. writeToParcel stores a, b and c under ids 1, 2 and 3 inside
 * an object header, and CREATOR, built as v_2(7), is the Parcelable.Creator that rebuilds
 * instances.
 */
package pg;

import android.os.Parcel;
import android.os.Parcelable;

import oi.v_2;

import app.ui.callbacks.n_2;

public final class a_2 extends nh.a_2 {

    public static final Parcelable.Creator<a_2> CREATOR = new v_2(7);

    public final String a;

    public final String b;

    public final String c;

    public a_2(String val1, String val2, String val3) {
        this.a = val1;
        this.b = val2;
        this.c = val3;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Opens the object header that is closed after the fields are written
        int beginObjectHeader = n_2.v(dest, 20293);
        n_2.o(dest, 1, this.a);
        n_2.o(dest, 2, this.b);
        n_2.o(dest, 3, this.c);
        n_2.y(dest, beginObjectHeader);
    }
}
