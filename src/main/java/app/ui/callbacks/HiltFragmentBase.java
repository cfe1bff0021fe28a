/*
 * Base for dialog fragments that Hilt injects, where variant picks the concrete dialog, its
 * injector interface and the presenter it receives. Attaching drives the work: onAttach calls the
 * superclass first, then builds a context wrapper once, then injects the presenter once.
 * getContext hands out that wrapper, and onGetLayoutInflater clones the inflater with a wrapper
 * made around its context. The component manager behind generatedComponent is created lazily under
 * a per-instance lock and is what injectFragment casts to the injector.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.NetworkComponent;
import app.di.ServiceComponent;
import app.phone.usecase.PhoneGateway;
import app.phone.usecase.PhoneNumberCheck;
import app.phone.usecase.PhoneVerifyRepository;
import app.phone.usecase.SmsCodeFetcher;
import app.account4.AccountProvider;
import app.ui.deletereason.DeleteReasonDependencies;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for four dialogs, chosen by variant through the casts in injectFragment: 0
 * RequestCodeDialog, 1 ValidationSmsDialog, 2 VerifyCodeDialog, any other value VerifyCodeDialog2. If a
 * subclass passes a variant that does not match its own type, that cast throws ClassCastException
 * on attach.
 */
public abstract class HiltFragmentBase extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   /**
    * Volatile so a thread reading it outside the lock sees a fully built manager; it is written
    * only inside generatedComponent's synchronized block.
    */
   public volatile FragmentComponentManager generatedComponentHolder;
   /**
    * Stays false until the context wrapper is built; ensureHiltInjectionA decides its value then.
    */
   public boolean hasContext;
   /**
    * Set before the presenter is built, so injectFragment does its work at most once per instance.
    */
   public boolean injected;
   /**
    * Guards only the first creation of generatedComponentHolder.
    */
   public final Object lock;
   /**
    * Holds the context wrapper, not a component manager; null until the first ensureHiltInjection
    * call on this instance.
    */
   public ContextWrapper componentManager;
   /**
    * Fixed at construction and read by every override to choose its branch.
    */
   public final int variant;

   public HiltFragmentBase(int i) {
      super();
      this.variant = i;
      // Every branch sets the same starting state, so the value matters only to the methods that
      // read variant later.
      switch (i) {
         case 1:
            this.hasContext = false;
            this.lock = new Object();
            this.injected = false;
            return;
         case 2:
            this.hasContext = false;
            this.lock = new Object();
            this.injected = false;
            return;
         case 3:
            this.hasContext = false;
            this.lock = new Object();
            this.injected = false;
            return;
         default:
            this.hasContext = false;
            this.lock = new Object();
            this.injected = false;
            return;
      }
   }

   // Lazily creates the component manager with double-checked locking.
   @Override
   public final Object generatedComponent() {
      // All four branches are identical; variant does not change how the component is made.
      switch (this.variant) {
         case 0:
            // First check without locking, so calls after creation take no lock.
            if (this.generatedComponentHolder == null) {
               Object lock;
               lock = this.lock;
               synchronized (lock) {
                  // Checked again under the lock, because another thread may have created the
                  // manager between the first check and entering the block.
                  if (this.generatedComponentHolder == null) {
                     this.generatedComponentHolder = new FragmentComponentManager(this);
                  }
               }
            }
            // Returns the component from the shared manager, whichever thread created it.
            return this.generatedComponentHolder.generatedComponent();
         case 1:
            if (this.generatedComponentHolder == null) {
               Object lock;
               lock = this.lock;
               synchronized (lock) {
                  if (this.generatedComponentHolder == null) {
                     this.generatedComponentHolder = new FragmentComponentManager(this);
                  }
               }
            }
            return this.generatedComponentHolder.generatedComponent();
         case 2:
            if (this.generatedComponentHolder == null) {
               Object lock;
               lock = this.lock;
               synchronized (lock) {
                  if (this.generatedComponentHolder == null) {
                     this.generatedComponentHolder = new FragmentComponentManager(this);
                  }
               }
            }
            return this.generatedComponentHolder.generatedComponent();
         default:
            if (this.generatedComponentHolder == null) {
               Object lock;
               lock = this.lock;
               synchronized (lock) {
                  if (this.generatedComponentHolder == null) {
                     this.generatedComponentHolder = new FragmentComponentManager(this);
                  }
               }
            }
            return this.generatedComponentHolder.generatedComponent();
      }
   }

   @Override
   public final Context getContext() {
      switch (this.variant) {
         case 0:
            {
               ContextWrapper contextWrapper;
               // Returns null only before attach, or after detach when hasContext is false; when
               // hasContext is true the wrapper outlives super.getContext(). Because hasContext is
               // set only once the wrapper exists, the ensure call below never builds one from a
               // null context.
               if (super.getContext() == null && !this.hasContext) {
                  contextWrapper = null;
               } else {
                  // Normally a no-op because onAttach has already built the wrapper; it builds one
                  // only if getContext is called first while the superclass already has a context.
                  this.ensureHiltInjectionA();
                  contextWrapper = this.componentManager;
               }
               return contextWrapper;
            }
         case 1:
            {
               ContextWrapper contextWrapper;
               if (super.getContext() == null && !this.hasContext) {
                  contextWrapper = null;
               } else {
                  this.ensureHiltInjectionB();
                  contextWrapper = this.componentManager;
               }
               return contextWrapper;
            }
         case 2:
            {
               ContextWrapper contextWrapper;
               if (super.getContext() == null && !this.hasContext) {
                  contextWrapper = null;
               } else {
                  this.ensureHiltInjectionC();
                  contextWrapper = this.componentManager;
               }
               return contextWrapper;
            }
         default:
            {
               ContextWrapper contextWrapper;
               if (super.getContext() == null && !this.hasContext) {
                  contextWrapper = null;
               } else {
                  this.ensureHiltInjectionD();
                  contextWrapper = this.componentManager;
               }
               return contextWrapper;
            }
      }
   }

   /**
    * Every variant passes this fragment and the superclass factory to DefaultViewModelFactories.getFragmentFactory, so the variant
    * makes no difference here.
    */
   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      switch (this.variant) {
         case 0:
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
         case 1:
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
         case 2:
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
         default:
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      }
   }

   @Override
   public final void onAttach(Context context) {
      // Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity, so the
      // override below usually runs inside super.onAttach and has already built the wrapper and
      // injected; the null and injected checks make the later calls no-ops then.
      switch (this.variant) {
         case 0:
            // super.onAttach must come first, since ensureHiltInjectionA reads super.getContext(),
            // which is null until the superclass has attached.
            super.onAttach(context);
            this.ensureHiltInjectionA();
            this.injectFragment();
            return;
         case 1:
            super.onAttach(context);
            this.ensureHiltInjectionB();
            this.injectFragment();
            return;
         case 2:
            super.onAttach(context);
            this.ensureHiltInjectionC();
            this.injectFragment();
            return;
         default:
            super.onAttach(context);
            this.ensureHiltInjectionD();
            this.injectFragment();
            return;
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      switch (this.variant) {
         case 0:
            {
               LayoutInflater inflater = super.onGetLayoutInflater(bundle);
               // The wrapper is made around the inflater rather than the fragment's context, so
               // views inflated for this dialog get a context tied to this fragment; every variant
               // does the same.
               return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
         case 1:
            {
               LayoutInflater inflater = super.onGetLayoutInflater(bundle);
               return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
         case 2:
            {
               LayoutInflater inflater = super.onGetLayoutInflater(bundle);
               return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
         default:
            {
               LayoutInflater inflater = super.onGetLayoutInflater(bundle);
               return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
      }
   }

   /**
    * This builds the wrapper only on the first call. hasContext stores the result of
    * FragmentGetContextFix.isFragmentGetContextFixDisabled, and when that is true getContext keeps returning the wrapper
    * after super.getContext() goes null. The four ensureHiltInjection copies are identical and
    * must stay in sync.
    */
   public void ensureHiltInjectionA() {
      if (this.componentManager == null) {
         // Uses super.getContext() because this class's getContext calls back into this method and
         // would recurse while the wrapper is still null.
         Context context = super.getContext();
         this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
         this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Same as ensureHiltInjectionA; getContext and onAttach use this copy for variant 1.
    */
   public void ensureHiltInjectionB() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
         this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Same as ensureHiltInjectionA, used for variant 2.
    */
   public void ensureHiltInjectionC() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
         this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Same as ensureHiltInjectionA, used for every variant other than 0, 1 or 2.
    */
   public void ensureHiltInjectionD() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
         this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   // Injects the presenter of the concrete dialog for this variant, only once.
   public final void injectFragment() {
      switch (this.variant) {
         case 0:
            if (!this.injected) {
               // Setting the flag first means a nested or repeated attach builds the presenter
               // only once.
               this.injected = true;
               // The component must implement both this variant's injector interface and
               // ServiceComponent, since the same object is cast to each.
               PhoneDialogInjector injector = (PhoneDialogInjector) generatedComponent();
               RequestCodeDialog dialog = (RequestCodeDialog) this;
               // Both names refer to the same object; the second cast only exposes
               // singletonComponent.
               ServiceComponent component = (ServiceComponent) injector;
               // The phone number dialog asks the backend for the code to send from that phone.
               NetworkComponent singletons = component.singletonComponent;
               // The account provider is read from its provider at injection time, so the
               // presenter keeps the instance returned then.
               dialog.presenter = new DeleteReasonDependencies(new SmsCodeFetcher(singletons.createPhoneGateway(), (AccountProvider) singletons.accountProviderProvider.get()));
            }
            return;
         case 1:
            if (!this.injected) {
               this.injected = true;
               // Variant 1 needs its own injector interface, PhoneCheckDialogInjector; a component
               // lacking it throws ClassCastException here.
               PhoneCheckDialogInjector injector = (PhoneCheckDialogInjector) generatedComponent();
               ValidationSmsDialog dialog = (ValidationSmsDialog) this;
               // Unlike variant 0, this presenter gets only a phone gateway and no account
               // provider.
               ServiceComponent component = (ServiceComponent) injector;
               // The text-message request asks the backend to text a code to the number (its
               // result handler, ActionLambda 19, reads that answer).
               // Inferred from its callers: which use case each phone dialog gets.
               dialog.presenter = new DeleteReasonDependencies(new PhoneGateway(component.singletonComponent.createPhoneGateway()));
            }
            return;
         case 2:
            if (!this.injected) {
               this.injected = true;
               // Variant 2 reads phoneDataSource rather than creating a phone gateway.
               PhoneGatewayDialogInjector injector = (PhoneGatewayDialogInjector) generatedComponent();
               VerifyCodeDialog dialog = (VerifyCodeDialog) this;
               ServiceComponent component = (ServiceComponent) injector;
               // The code dialog waits until the refreshed account lists the number the text
               // message was sent from.
               dialog.presenter = new DeleteReasonDependencies(new PhoneNumberCheck(component.singletonComponent.phoneDataSource()));
            }
            return;
         default:
            if (!this.injected) {
               this.injected = true;
               VerifyCodeDialogInjector injector = (VerifyCodeDialogInjector) generatedComponent();
               VerifyCodeDialog2 dialog = (VerifyCodeDialog2) this;
               ServiceComponent component = (ServiceComponent) injector;
               // Every variant that reaches default casts this to VerifyCodeDialog2, whatever its
               // number.
               dialog.presenter = new DeleteReasonDependencies(new PhoneVerifyRepository(component.singletonComponent.createPhoneGateway()));
            }
            return;
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      switch (this.variant) {
         case 0:
            {
               super.onAttach(activity);
               // Read before the ensure call, so it reflects only an earlier attach; on the first
               // attach it is null and the check passes.
               ContextWrapper contextWrapper = this.componentManager;
               // Passes when no wrapper exists yet or the wrapper's activity is this one;
               // re-attaching to another activity while holding a wrapper from the old one throws
               // IllegalStateException, because the wrapper is never rebuilt.
               Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                     "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
               // Runs after the check, so a wrapper is built only for an activity that passed it.
               this.ensureHiltInjectionA();
               this.injectFragment();
               return;
            }
         case 1:
            {
               super.onAttach(activity);
               ContextWrapper contextWrapper = this.componentManager;
               Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                     "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
               this.ensureHiltInjectionB();
               this.injectFragment();
               return;
            }
         case 2:
            {
               super.onAttach(activity);
               ContextWrapper contextWrapper = this.componentManager;
               Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                     "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
               this.ensureHiltInjectionC();
               this.injectFragment();
               return;
            }
         default:
            {
               super.onAttach(activity);
               ContextWrapper contextWrapper = this.componentManager;
               Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                     "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
               this.ensureHiltInjectionD();
               this.injectFragment();
               return;
            }
      }
   }
}
