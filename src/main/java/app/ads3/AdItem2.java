/*
 * Abstract base for ad items holding a title and subtitle; it is both Parcelable and Serializable,
 * and only the subtitle has a getter here.
 */
package app.ads3;

import android.os.Parcelable;

import java.io.Serializable;

public abstract class AdItem2 implements Parcelable, Serializable {
    public final String subtitle;
    public final String title;

    public AdItem2(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }
}
