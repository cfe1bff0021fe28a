/*
 * Gives the conversation activity its dependencies once per instance. The constructor registers a
 * context listener that calls inject(). inject takes the component from generatedComponent(),
 * which componentManagerOrCreate builds lazily with one ActivityComponentManager per activity,
 * then casts it to the injector interface and passes this activity to it.
 */
package com.oblera.scm.evrezo.features.messaging.view;

import android.content.Context;

import com.fenlelia.messaging.core.conversation.ui.ConversationActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The Hilt base of EvrezoConversationActivity (what Hilt generates): injects it when its Context
 * becomes available, inside super.onCreate(). The messaging library's ConversationActivity keeps
 * onCreate final, so this base adds nothing there.
 */
public abstract class Hilt_EvrezoConversationActivity extends ConversationActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread that skips the lock still sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_EvrezoConversationActivity() {
    super();
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerOrCreate().generatedComponent();
  }

  public final ActivityComponentManager componentManagerOrCreate() {
    // Double-checked: the unlocked check is the fast path, and the locked one stops two threads
    // from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before the call, so any later inject(), from the listener or elsewhere, returns at
      // once.
      injected = true;
      ((EvrezoConversationActivity_GeneratedInjector) generatedComponent()).injectEvrezoConversationActivity((EvrezoConversationActivity) this);
    }
  }
}
