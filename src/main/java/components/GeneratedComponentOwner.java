package components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A class that holds a Hilt component (the Hilt bases of the app's activities, fragments and views):
 * Hilt's {@link GeneratedComponentManager} under the name the code uses, so that Hilt's entry points
 * find the component through it.
 */
public interface GeneratedComponentOwner extends GeneratedComponentManager<Object> {
}
