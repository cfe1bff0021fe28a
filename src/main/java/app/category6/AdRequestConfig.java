/*
 * Forwards both constructor arguments unchanged to the superclass constructor.
 */
package app.category6;

import com.google.android.gms.internal.ads.kx_2;

public final class AdRequestConfig extends kx_2 {
    public AdRequestConfig(int maxItems, boolean completed) {
        super(maxItems, completed);
    }
}
