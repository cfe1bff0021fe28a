package com.oblera.pulse.tracker.internal.config;

import retrofit2.Call;

import retrofit2.http.GET;

import com.oblera.pulse.tracker.internal.repository.Configuration;

/**
 * Interface for Retrofit to auto-generate requests for configuration.
 */
interface ConfigurationService {

    /**
     * This relative path is appended to the configuration URL set as the base in
     * provideConfigurationService.
     */
    @GET("android-config.json")
    Call<Configuration> configuration();

}
