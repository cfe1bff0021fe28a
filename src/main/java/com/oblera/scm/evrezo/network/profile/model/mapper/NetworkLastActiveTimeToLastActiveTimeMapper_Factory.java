/*
 * Wires a NetworkLastActiveTimeToLastActiveTimeMapper to its two dependencies, a Clock and a
 * StringResolver. The providers for both are fixed once by create() and reused by every get().
 */
package com.oblera.scm.evrezo.network.profile.model.mapper;

import app.forms.Clock;

import dagger.internal.Provider;

import app.resources.StringResolver;

/**
 * Each get() takes a Clock and a StringResolver from their providers and returns a new mapper. No
 * instance is kept between calls.
 */
public final class NetworkLastActiveTimeToLastActiveTimeMapper_Factory implements Provider {
	  private final Provider<Clock> clockProvider;
	  private final Provider<StringResolver> resourcesProvider;

	  private NetworkLastActiveTimeToLastActiveTimeMapper_Factory(Provider<Clock> clockProvider, Provider<StringResolver> resourcesProvider) {
	    this.clockProvider = clockProvider;
	    this.resourcesProvider = resourcesProvider;
	  }

	  public static NetworkLastActiveTimeToLastActiveTimeMapper_Factory create(Provider<Clock> clockProvider, Provider<StringResolver> resourcesProvider) {
	    return new NetworkLastActiveTimeToLastActiveTimeMapper_Factory(clockProvider, resourcesProvider);
	  }

	  /**
	   * Static, so callers can build a mapper without providers. The clock comes first and the
	   * resources second, matching the constructor's parameter order.
	   */
	  public static NetworkLastActiveTimeToLastActiveTimeMapper newInstance(Clock clock, StringResolver resources) {
	    return new NetworkLastActiveTimeToLastActiveTimeMapper(clock, resources);
	  }

	  @Override
	  public NetworkLastActiveTimeToLastActiveTimeMapper get() {
	    // The clock provider is queried before the resources provider, because Java evaluates
	    // arguments left to right.
	    return newInstance(clockProvider.get(), resourcesProvider.get());
	  }
	}
