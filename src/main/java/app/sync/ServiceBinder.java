/*
 * Keeps a HomeCategoriesUseCase reference on a kx_2 subclass built with the fixed constructor
 * arguments 6 and false.
 */
package app.sync;

import com.google.android.gms.internal.ads.kx_2;

import app.category5.HomeCategoriesUseCase;

public final class ServiceBinder extends kx_2 {

    public final HomeCategoriesUseCase callback;

    public ServiceBinder(HomeCategoriesUseCase callback) {
        super(6, false);
        this.callback = callback;
    }
}
