/*
 * Builds the objects that MessageCenterActivity needs from an ApplicationComponent, which the
 * Builder requires. inject gives the activity a new MessageCenterPresenter constructed with the
 * application's user account manager. Nothing is cached, so each inject call creates a separate
 * presenter.
 */
package com.oblera.scm.evrezo.features.chat.messagecenter.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.chat.messagecenter.view.MessageCenterActivity;
import com.oblera.scm.evrezo.features.chat.messagecenter.view.MessageCenterActivity_MembersInjector;
import com.oblera.scm.evrezo.features.chat.messagecenter.view.MessageCenterPresenter;

import dagger.internal.Preconditions;

public final class DaggerMessageCenterComponent implements MessageCenterComponent {
    private final ApplicationComponent applicationComponent;

    private DaggerMessageCenterComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * If the application component returns a null user account manager, this throws a
     * NullPointerException with the given message instead of passing null into the presenter.
     */
    @SuppressWarnings("unchecked")
    private MessageCenterPresenter getMessageCenterPresenter() {

        return new MessageCenterPresenter(Preconditions.checkNotNull(applicationComponent.getUserAccountManager(),
                "Cannot return null from a non-@Nullable component method"));

    }

    @Override
    public void inject(MessageCenterActivity messageCenterActivity) {
        injectMessageCenterActivity(messageCenterActivity);
    }

    @SuppressWarnings("unchecked")
    private MessageCenterActivity injectMessageCenterActivity(MessageCenterActivity instance) {
        // Only the presenter field is set; the activity receives no other members here.
        MessageCenterActivity_MembersInjector.injectPresenter(instance, getMessageCenterPresenter());
        return instance;
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Rejects null at the setter, so a missing dependency is reported where it was
            // supplied.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public MessageCenterComponent build() {
            // Throws IllegalStateException if applicationComponent(...) was never called, so that
            // setter must run before build.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerMessageCenterComponent(applicationComponent);
        }
    }
}
