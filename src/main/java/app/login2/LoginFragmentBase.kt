package app.login2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics3.EventTracker
import app.auth2.GoogleLoginUseCase
import app.auth2.LoginWithEmailUseCase
import app.auth2.LoginWithFacebookUseCase
import app.auth2.SocialLoginUseCase
import app.config2.RemoteConfigHelper
import app.di.ServiceComponent
import app.forms.InputFieldValidators
import app.login.SocialLoginViewModel
import app.signin.ActivityCallbackHolder
import app.signin.GoogleSignInGateway
import app.signin.SignInController
import auth.LocalAuthGateway
import base.BindingFragment
import config.EnvironmentConfig
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The login tab's Hilt base over [BindingFragment] (Hilt's generated fragment base, which the first
 * commit lacks): it owns the fragment's component and, on first attach, fills [LoginFragment]'s
 * members from it (the fragment component `app.di.ServiceComponent` implements [LoginFragmentInjector]).
 */
abstract class LoginFragmentBase<VB : ViewBinding> : BindingFragment<VB>(), GeneratedComponentManager<Any> {
    private var componentContext: ContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        initComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (injected) {
            return
        }
        injected = true
        val component = (generatedComponent() as LoginFragmentInjector) as ServiceComponent
        val app = component.appComponent
        val activity = component.activityComponent
        val fragment = this as LoginFragment
        val configValues = app.orderProvider.get() as RemoteConfigHelper
        val eventTracker: EventTracker = activity.eventTracker()
        val socialLogin = SocialLoginUseCase(
            app.createAuthGateway(),
            app.localAuthGatewayProvider.get() as LocalAuthGateway,
            app.createSyncAccount(),
            eventTracker
        )
        fragment.presenter = SocialLoginViewModel(
            configValues,
            GoogleLoginUseCase(
                GoogleSignInGateway(SignInController(activity.activity, app.mockServerDetectorProvider.get() as EnvironmentConfig)),
                socialLogin
            ),
            LoginWithFacebookUseCase(activity.imagePickerProvider.get() as ActivityCallbackHolder, socialLogin),
            LoginWithEmailUseCase(
                app.createAuthGateway(),
                app.localAuthGatewayProvider.get() as LocalAuthGateway,
                app.createPushSessionManager(),
                eventTracker
            ),
            eventTracker
        )
        fragment.inputValidator = InputFieldValidators
        fragment.featureConfig = configValues
    }
}
