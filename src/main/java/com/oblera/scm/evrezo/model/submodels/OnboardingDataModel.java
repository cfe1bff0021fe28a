package com.oblera.scm.evrezo.model.submodels;

/**
 * One line of the "what's new" screen, as res/raw/version_onboarding.json lists them: a fix or a
 * new function, its name and its description.
 */
public class OnboardingDataModel {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
