package com.oblera.scm.evrezo.di;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Creates a singleton {@link Picasso} instance, with a {@link OkHttp3Downloader downloader} using the provided
 * {@link OkHttpClient client} instance.
 */
@dagger.Module
public class PicassoModule {

    @Provides
    @Singleton
    Picasso providePicasso(final Context context, @Named("Picasso") final OkHttpClient client) {

        // Image downloads go through the injected client named "Picasso", so Picasso shares that
        // client's configuration.
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(client))
                .build();
    }

}
