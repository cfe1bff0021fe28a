/*
 * An injected activity that shows an error layout while startup waits for the Didomi consent SDK
 * to become ready. onCreate runs injection and super.onCreate, builds the view binding by hand,
 * wires the empty view's action button, and sets itself as the presenter's view. If the SDK is
 * already ready, it sets RESULT_OK and finishes at once. Otherwise it shows a loading dialog and
 * starts a three-second timer, whose completion runs a callback bound to this activity and the
 * presenter, and the presenter's disposables hold the subscription. onDestroy calls the presenter
 * before releasing the component holder.
 */
package com.oblera.scm.evrezo.ui.main.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.view.EmptyView
import androidx.viewbinding.ViewBindings
import bindings.ActivityDidomiErrorBinding
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver as CallbackObserver
import app.ui.util.ViewUtils2 as ViewUtils
import io.didomi.sdk.Didomi
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Completable
import com.oblera.scm.evrezo.ui.activity.BaseActivity
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.state3.ActionLambda
import app.ui.animation.LoadingDialog
import io.reactivex.rxjava3.disposables.DisposableContainer
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import io.reactivex.rxjava3.schedulers.Schedulers as SchedulerProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadScheduler
import java.util.Objects as NullChecks
import app.consent.PrivacySettings
import errors.ErrorHandler
import app.main.privacy.MultiCallbackAdapter
import app.main.privacy.StartupPrivacyPresenter
import app.ui.click.ManageAdActionClickListener as ViewClickListener
import app.contact.chat.ActivityInjector
import app.navigation2.StartupContract
import dagger.hilt.internal.GeneratedComponentManager

class StartupErrorActivity : BaseActivity(), StartupContract, GeneratedComponentManager<Any> {

    lateinit var binding: ActivityDidomiErrorBinding

    /**
     * Shown only on the path where the SDK is not yet ready.
     */
    val loadingDialog = LoadingDialog()
    lateinit var presenter: StartupPrivacyPresenter
    /**
     * Obtained in injectAndCreate and cleared in releaseComponent.
     */
    private var retainedComponent: SavedStateHandleHolder? = null
    @JvmField var privacySettings: PrivacySettings? = null

    private val lock = Any()
    @JvmField var injected = false
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    /**
     * Double-checked locking: the volatile field makes the unsynchronized first read see a fully
     * built manager, and the lock ensures that concurrent first calls create only one.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager as ActivityComponentManager
    }
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    init {
        // Context-available listeners run from ComponentActivity.onCreate, so registering in init
        // lets injection happen inside super.onCreate. This comes before onCreate reads presenter.
        activityFragmentInjector()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        injectAndCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_didomi_error, null, false)
        // The binding is built by hand, and the required child view is checked first so a missing
        // id fails fast with its resource name.
        val noInternetView = ViewBindings.findChildViewById<View>(rootView, R.id.noInternetView) as EmptyView?
        if (noInternetView == null) {
            val resourceName = rootView.resources.getResourceName(R.id.noInternetView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        this.binding = ActivityDidomiErrorBinding(20, rootView as FrameLayout, noInternetView, false)
        ViewUtils.applyRootMarginsNoBottom(this, binding)
        ViewUtils.applyBottomInset(binding.contentView as EmptyView)
        setContentView(binding.root as FrameLayout)
        (binding.contentView as EmptyView).binding.actionButton.setOnClickListener(ViewClickListener(27, this))

        // The view is set before the timer is scheduled, so the presenter already refers to this
        // activity when the callback fires.
        presenter.view = this
        if (!Didomi.getInstance().isReady()) {
            // Consent SDK not ready yet: show the loading dialog and schedule a delayed callback
            loadingDialog.show(supportFragmentManager)
            val disposables = presenter.disposables as DisposableContainer
            val unit = TimeUnit.SECONDS
            val scheduler = SchedulerProvider.computation()
            NullChecks.requireNonNull(unit, "unit is null")
            NullChecks.requireNonNull(scheduler, "scheduler is null")
            // Math.max(3, 0) is 3, so the timer waits three seconds on the computation scheduler
            // and signals completion on the main thread.
            val delayed = Completable.timer(Math.max(3L, 0L), unit, scheduler)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadScheduler.mainThread())
            val action = ActionLambda(28, this, presenter)
            val onComplete = MultiCallbackAdapter(6, action)
            val errorHandler = ErrorHandler(3)
            val onError = errorHandler
            val observer = CallbackObserver(onError, onComplete)
            delayed.subscribe(observer)
            // The subscription is added to the presenter's disposables, so disposing that
            // container also disposes the pending timer.
            disposables.add(observer)
            // Returning here keeps the activity open with the loading dialog until the timer
            // callback runs.
            return
        }
        // This path is reached only when the SDK is already ready, and the activity closes without
        // waiting.
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // The presenter is handled before releaseComponent, which calls super.onDestroy and then
        // clears the holder's extras.
        presenter.g()
        releaseComponent()
    }

    private fun activityFragmentInjector() {
        addOnContextAvailableListener(ActivityInjector(this, 7))
    }

    private fun injectAndCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainedComponent = componentManager().getSavedStateHandleHolder()
        retainedComponent?.let { holder ->
            if (holder.isInvalid())
                // Creation extras are given to the holder only when it reports itself invalid.
                holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    private fun releaseComponent() {
        // super.onDestroy runs before the holder is cleared.
        super.onDestroy()
        retainedComponent?.clear()
    }

}
