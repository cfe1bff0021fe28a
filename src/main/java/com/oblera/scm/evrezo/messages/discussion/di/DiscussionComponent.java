/*
 * Declares the component that injects DiscussionActivity, drawing its bindings from
 * ApplicationComponent as a dependency.
 */
package com.oblera.scm.evrezo.messages.discussion.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.ui.activity.DiscussionActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
public interface DiscussionComponent {

    void inject(DiscussionActivity chat);
}
