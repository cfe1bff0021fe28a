package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppDependency;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.phone.usecase.PhoneGateway;
import app.phone.usecase.PhoneNumberCheck;
import app.phone.usecase.PhoneVerifyRepository;
import app.presenter.DialogPresenter;
import app.ui.deletereason.DeleteReasonDependencies;
import app.chat.compose6.d1_2;

/**
 * Base class for four dialogs, chosen by variant through the casts in injectFragment: 0
 * PhoneDialog, 1 PhoneCheckDialog, 2 PhoneGatewayDialog, any other value VerifyCodeDialog2. If a
 * subclass passes a variant that does not match its own type, that cast throws ClassCastException
 * on attach.
 */
public abstract class HiltFragmentBase extends androidx.fragment.app.y_2 implements q30.b_2 {
   /**
    * volatile is required by the double-checked locking in generatedComponent. Without it, another
    * thread could see a holder that is not fully constructed.
    */
   public volatile o30.g_2 generatedComponentHolder;
   public boolean hasContext;
   public boolean injected;
   public final Object lock;
   public o30.l_2 componentManager;
   public final int variant;

   /**
    * Every branch sets the same initial state, and 0 falls to default. The variant only matters
    * for dispatch in later methods.
    */
   public HiltFragmentBase(int i) {
      super();
      this.variant = i;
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
      switch (this.variant) {
         case 0:
            if (this.generatedComponentHolder == null) {
               Object lock;
               lock = this.lock;
               synchronized (lock) {
                  if (this.generatedComponentHolder == null) {
                     this.generatedComponentHolder = new o30.g_2(this);
                  }
               }
            }
            // After the first call the holder is never null, so later calls skip the lock. The
            // holder is created at most once per instance.
            return this.generatedComponentHolder.generatedComponent();
         case 1:
            if (this.generatedComponentHolder == null) {
               Object lock;
               lock = this.lock;
               synchronized (lock) {
                  if (this.generatedComponentHolder == null) {
                     this.generatedComponentHolder = new o30.g_2(this);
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
                     this.generatedComponentHolder = new o30.g_2(this);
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
                     this.generatedComponentHolder = new o30.g_2(this);
                  }
               }
            }
            return this.generatedComponentHolder.generatedComponent();
      }
   }

   /**
    * Before attach, this returns null unless hasContext was set earlier. Otherwise it returns the
    * wrapper built from the host context, not that context itself.
    */
   @Override
   public final Context getContext() {
      switch (this.variant) {
         case 0:
            {
               o30.l_2 contextWrapper;
               if (super.getContext() == null && !this.hasContext) {
                  contextWrapper = null;
               } else {
                  // This creates the wrapper if getContext runs before onAttach has built it.
                  this.ensureHiltInjectionA();
                  contextWrapper = this.componentManager;
               }
               return contextWrapper;
            }
         case 1:
            {
               o30.l_2 contextWrapper;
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
               o30.l_2 contextWrapper;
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
               o30.l_2 contextWrapper;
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
    * Every variant passes this fragment and the superclass factory to ki.c_2.l, so the variant
    * makes no difference here.
    */
   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      switch (this.variant) {
         case 0:
            return ki.c_2.l(this, super.getDefaultViewModelProviderFactory());
         case 1:
            return ki.c_2.l(this, super.getDefaultViewModelProviderFactory());
         case 2:
            return ki.c_2.l(this, super.getDefaultViewModelProviderFactory());
         default:
            return ki.c_2.l(this, super.getDefaultViewModelProviderFactory());
      }
   }

   /**
    * super.onAttach must run first, because the wrapper is built from super.getContext(), which is
    * null before attach. Injection comes last because it needs generatedComponent.
    */
   @Override
   public final void onAttach(Context context) {
      switch (this.variant) {
         case 0:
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

   /**
    * Layouts inflated for this fragment get a context built from the inflater and this fragment,
    * not the bare host context.
    */
   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      switch (this.variant) {
         case 0:
            {
               LayoutInflater inflater = super.onGetLayoutInflater(bundle);
               return inflater.cloneInContext(new o30.l_2(inflater, this));
            }
         case 1:
            {
               LayoutInflater inflater = super.onGetLayoutInflater(bundle);
               return inflater.cloneInContext(new o30.l_2(inflater, this));
            }
         case 2:
            {
               LayoutInflater inflater = super.onGetLayoutInflater(bundle);
               return inflater.cloneInContext(new o30.l_2(inflater, this));
            }
         default:
            {
               LayoutInflater inflater = super.onGetLayoutInflater(bundle);
               return inflater.cloneInContext(new o30.l_2(inflater, this));
            }
      }
   }

   /**
    * This builds the wrapper only on the first call. hasContext stores the result of
    * ContextUtils.shouldKeepContext, and when that is true getContext keeps returning the wrapper
    * after super.getContext() goes null. The four ensureHiltInjection copies are identical and
    * must stay in sync.
    */
   public void ensureHiltInjectionA() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = new o30.l_2(context, this);
         this.hasContext = ContextUtils.shouldKeepContext(super.getContext());
      }
   }

   public void ensureHiltInjectionB() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = new o30.l_2(context, this);
         this.hasContext = ContextUtils.shouldKeepContext(super.getContext());
      }
   }

   public void ensureHiltInjectionC() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = new o30.l_2(context, this);
         this.hasContext = ContextUtils.shouldKeepContext(super.getContext());
      }
   }

   public void ensureHiltInjectionD() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = new o30.l_2(context, this);
         this.hasContext = ContextUtils.shouldKeepContext(super.getContext());
      }
   }

   // Injects the presenter of the concrete dialog for this variant, only once.
   public final void injectFragment() {
      switch (this.variant) {
         case 0:
            // Both onAttach overloads call this method, so the flag keeps the presenter from being
            // built twice. The flag is not guarded by the lock.
            if (!this.injected) {
               this.injected = true;
               PhoneDialogInjector injector = (PhoneDialogInjector) generatedComponent();
               PhoneDialog dialog = (PhoneDialog) this;
               // The component returned by generatedComponent must be a FragmentComponentImpl, or
               // this cast throws.
               FragmentComponentImpl component = (FragmentComponentImpl) injector;
               dialog.presenter = new DeleteReasonDependencies(component.activityComponent.useCase());
            }
            return;
         case 1:
            if (!this.injected) {
               this.injected = true;
               PhoneCheckDialogInjector injector = (PhoneCheckDialogInjector) generatedComponent();
               PhoneCheckDialog dialog = (PhoneCheckDialog) this;
               FragmentComponentImpl component = (FragmentComponentImpl) injector;
               dialog.presenter = new DeleteReasonDependencies(new PhoneNumberCheck(component.singletonComponent.phoneDataSource()));
            }
            return;
         case 2:
            if (!this.injected) {
               this.injected = true;
               PhoneGatewayDialogInjector injector = (PhoneGatewayDialogInjector) generatedComponent();
               PhoneGatewayDialog dialog = (PhoneGatewayDialog) this;
               FragmentComponentImpl component = (FragmentComponentImpl) injector;
               SingletonComponentImpl singletonComponent;
               // Only this variant also pulls AppDependency from its provider, in addition to the
               // phone service.
               dialog.presenter = new DialogPresenter(new PhoneGateway((singletonComponent = component.singletonComponent).phoneService()), (AppDependency) singletonComponent.appDependencyProvider.get());
            }
            return;
         default:
            if (!this.injected) {
               this.injected = true;
               VerifyCodeDialogInjector injector = (VerifyCodeDialogInjector) generatedComponent();
               VerifyCodeDialog2 dialog = (VerifyCodeDialog2) this;
               FragmentComponentImpl component = (FragmentComponentImpl) injector;
               dialog.presenter = new DeleteReasonDependencies(new PhoneVerifyRepository(component.singletonComponent.phoneDataSource()));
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
               o30.l_2 contextWrapper = this.componentManager;
               // The wrapper's base must be this same activity. Reattaching to a different
               // activity fails the check with the message shown, and it runs before the wrapper
               // is reused.
               d1_2.j(contextWrapper == null || o30.g_2.b(contextWrapper) == activity,
                     "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
               this.ensureHiltInjectionA();
               this.injectFragment();
               return;
            }
         case 1:
            {
               super.onAttach(activity);
               o30.l_2 contextWrapper = this.componentManager;
               d1_2.j(contextWrapper == null || o30.g_2.b(contextWrapper) == activity,
                     "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
               this.ensureHiltInjectionB();
               this.injectFragment();
               return;
            }
         case 2:
            {
               super.onAttach(activity);
               o30.l_2 contextWrapper = this.componentManager;
               d1_2.j(contextWrapper == null || o30.g_2.b(contextWrapper) == activity,
                     "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
               this.ensureHiltInjectionC();
               this.injectFragment();
               return;
            }
         default:
            {
               super.onAttach(activity);
               o30.l_2 contextWrapper = this.componentManager;
               d1_2.j(contextWrapper == null || o30.g_2.b(contextWrapper) == activity,
                     "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
               this.ensureHiltInjectionD();
               this.injectFragment();
               return;
            }
      }
   }
}
