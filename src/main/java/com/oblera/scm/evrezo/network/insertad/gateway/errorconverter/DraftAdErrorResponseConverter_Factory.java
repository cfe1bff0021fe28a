/*
 * Supplies DraftAdErrorResponseConverter objects wrapping a Retrofit instance taken from the
 * stored provider on every get() call, so the binding behind that provider alone decides which
 * Retrofit the converter receives.
 */
package com.oblera.scm.evrezo.network.insertad.gateway.errorconverter;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DraftAdErrorResponseConverter_Factory implements Provider<DraftAdErrorResponseConverter> {
    private final Provider<Retrofit> retrofitProvider;

    private DraftAdErrorResponseConverter_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DraftAdErrorResponseConverter get() {
        return newInstance(retrofitProvider.get());
    }

    public static DraftAdErrorResponseConverter_Factory create(Provider<Retrofit> retrofitProvider) {
        return new DraftAdErrorResponseConverter_Factory(retrofitProvider);
    }

    /**
     * Builds a converter directly from an existing Retrofit, bypassing the provider.
     */
    public static DraftAdErrorResponseConverter newInstance(Retrofit retrofit) {
        return new DraftAdErrorResponseConverter(retrofit);
    }
}
