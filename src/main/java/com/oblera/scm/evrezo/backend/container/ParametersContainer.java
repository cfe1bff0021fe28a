/*
 * Base for containers whose clear() only resets them to defaults.
 */
package com.oblera.scm.evrezo.backend.container;

public abstract class ParametersContainer {

    public void clear() {
        loadDefaultValues();
    }

    public abstract void loadDefaultValues();
}
