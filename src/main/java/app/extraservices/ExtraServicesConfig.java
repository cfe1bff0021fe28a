/*
 * Passes a generation number and an ignoreDestroy flag unchanged to the kx_2 superclass
 * constructor.
 */
package app.extraservices;

import com.google.android.gms.internal.ads.kx_2;

public final class ExtraServicesConfig extends kx_2 {

    public ExtraServicesConfig(final int generation, final boolean ignoreDestroy) {
        super(generation, ignoreDestroy);
    }
}
