/*
 * Abstract Parcelable base holding a provider name; subclasses supply the parceling.
 */
package auth.provider;

import android.os.Parcelable;

public abstract class ParcelableProvider implements Parcelable {

    public final String name;

    public ParcelableProvider(String name) {
        this.name = name;
    }

}
