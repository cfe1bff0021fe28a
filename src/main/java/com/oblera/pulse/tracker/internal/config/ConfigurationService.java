package com.oblera.pulse.tracker.internal.config;

import Go.d_2;

import Ko.f_2;

import com.oblera.pulse.tracker.internal.repository.Configuration;

/**
 * Interface for Retrofit to auto-generate requests for configuration.
 */
interface ConfigurationService {

    /**
     * This relative path is appended to the configuration URL set as the base in
     * provideConfigurationService.
     */
    @f_2("android-config.json")
    d_2<Configuration> configuration();

}
