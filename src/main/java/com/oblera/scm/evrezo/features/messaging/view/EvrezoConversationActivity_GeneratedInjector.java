package com.oblera.scm.evrezo.features.messaging.view;

/** What Hilt generates for the @AndroidEntryPoint EvrezoConversationActivity: the activity component injects it. */
public interface EvrezoConversationActivity_GeneratedInjector {
    void injectEvrezoConversationActivity(EvrezoConversationActivity evrezoConversationActivity);
}
