package com.oblera.scm.evrezo.network.profile.model.mapper;

import app.forms.Clock;

import dagger.internal.Provider;

import res.Resources;

/**
 * Each get() takes a Clock and a Resources from their providers and returns a new mapper. No
 * instance is kept between calls.
 */
public final class NetworkLastActiveTimeToLastActiveTimeMapper_Factory implements Provider {
	  private final Provider<Clock> clockProvider;
	  private final Provider<Resources> resourcesProvider;

	  private NetworkLastActiveTimeToLastActiveTimeMapper_Factory(Provider<Clock> clockProvider, Provider<Resources> resourcesProvider) {
	    this.clockProvider = clockProvider;
	    this.resourcesProvider = resourcesProvider;
	  }

	  public static NetworkLastActiveTimeToLastActiveTimeMapper_Factory create(Provider<Clock> clockProvider, Provider<Resources> resourcesProvider) {
	    return new NetworkLastActiveTimeToLastActiveTimeMapper_Factory(clockProvider, resourcesProvider);
	  }

	  public static NetworkLastActiveTimeToLastActiveTimeMapper newInstance(Clock clock, Resources resources) {
	    return new NetworkLastActiveTimeToLastActiveTimeMapper(clock, resources);
	  }

	  @Override
	  public NetworkLastActiveTimeToLastActiveTimeMapper get() {
	    // The clock provider is asked before the resources provider. Java evaluates arguments left
	    // to right.
	    return newInstance(clockProvider.get(), resourcesProvider.get());
	  }
	}
