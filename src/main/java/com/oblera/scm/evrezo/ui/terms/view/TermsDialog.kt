/*
 * Custom view that builds its own terms presenter from injected providers. On load, it either
 * fetches the terms in the background for a logged-in account or runs the completion callback
 * right away. The presenter is created in the init block through Hilt's view component manager. It
 * learns of this view only when the view is attached, and it is disposed when the view is
 * detached.
 */
package com.oblera.scm.evrezo.ui.terms.view

import app.account4.AccountProvider
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import consumers.FunctionConsumer as ConsumerAdapter
import com.oblera.scm.evrezo.network.api.EvrezoAPIService
import com.oblera.scm.evrezo.network.privacy.gateway.NetworkTermsGatewayImpl
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.WorkerComponent
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import app.error.ErrorMapper
import app.ui.animation.LoadingDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import app.privacy.AcceptTermsUseCase
import app.privacy.GetTermsUseCase
import io.reactivex.rxjava3.schedulers.Schedulers as WorkerSchedulers
import androidx.appcompat.app.AlertDialog as SearchViewModel
import terms.TermsDialogModel
import terms.TermsDialogCallback as TermsResultHandler
import termsview.TermsDialogInjector
import termsview.TermsView

class TermsDialog(context: Context, attributeSet: AttributeSet?) :
  LinearLayout(context, attributeSet), TermsView, GeneratedComponentManager<Any> {
  /**
   * Created lazily by generatedComponent. It is declared above the init block, so its initializer
   * has already run when init asks for the component.
   */
  private var componentManager: ViewComponentManager? = null
  /**
   * Set by load. The not-logged-in path may invoke this through presenter.view instead of calling
   * the argument.
   */
  var onDone: (() -> Unit)? = null
  var helper: SearchViewModel? = null
  private var injected: Boolean = false

  lateinit var presenter: TermsDialogModel
  lateinit var activityContext: Context

  init {
    // In the layout editor nothing is injected, so presenter and activityContext stay
    // uninitialized and any read of them throws.
    if (!isInEditMode && !injected) {
      injected = true
      val component = (generatedComponent() as TermsDialogInjector) as WorkerComponent
      val appComponent = component.appComponent
      // Each use case gets its own NetworkTermsGatewayImpl built from the same API service and
      // error mapper providers. fieldConfigProvider supplies the AccountProvider for the presenter
      // and for both use cases.
      presenter =
        TermsDialogModel(
            appComponent.fieldConfigProvider.get() as AccountProvider,
            GetTermsUseCase(
                appComponent.fieldConfigProvider.get() as AccountProvider,
                NetworkTermsGatewayImpl(
                    appComponent.evrezoApiServiceProvider.get() as EvrezoAPIService,
                    appComponent.errorMapperProvider.get() as ErrorMapper,
                ),
            ),
            AcceptTermsUseCase(
                appComponent.fieldConfigProvider.get() as AccountProvider,
                NetworkTermsGatewayImpl(
                    appComponent.evrezoApiServiceProvider.get() as EvrezoAPIService,
                    appComponent.errorMapperProvider.get() as ErrorMapper,
                ),
            ),
        )
      activityContext = component.activityComponent.activity
    }
  }

  /**
   * Created after the init block has run, since Kotlin runs property initializers and init blocks
   * in declaration order.
   */
  val filler: LoadingDialog = LoadingDialog('\u0000', 15)

  /**
   * For a logged-in account, the subscription is added to presenter.disposables. single(Unit)
   * yields exactly one value, or Unit if the source completes empty. The value goes to handler 0
   * and any error to handler 1, both on the main thread.
   */
  fun load(onDone: () -> Unit) {
    this.onDone = onDone
    // Logged-in users get the terms loaded in the background; otherwise the callback runs at once.
    if (presenter.accountProvider.isLoggedIn()) {
      (presenter.disposables as DisposableBag).add(
          presenter.termsCallback
              .single(Unit)
              .subscribeOn(WorkerSchedulers.io())
              .observeOn(MainThreadSchedulers.mainThread())
              .subscribe(
                  ConsumerAdapter(5, TermsResultHandler(presenter, 0)),
                  ConsumerAdapter(6, TermsResultHandler(presenter, 1)),
              ),
      )
      // Returning here keeps the immediate-callback path below from also running.
      return
    }
    // The immediate callback needs presenter.view, which is only set once the view is attached;
    // before that, onDone is invoked directly.
    val view = presenter.view as TermsView?
    if (view != null) {
      (view as TermsDialog).onDone?.invoke()
    } else {
      onDone()
    }
  }

  /**
   * Every call after the first reuses the same manager, so the same component is returned.
   */
  override fun generatedComponent(): Any? {
    if (componentManager == null) {
      componentManager = ViewComponentManager(this, false)
    }
    return componentManager!!.generatedComponent()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Set after super, which is what lets load's immediate path reach this view through the
    // presenter.
    presenter.view = this
  }

  override fun onDetachedFromWindow() {
    // The presenter is disposed before super runs, so its teardown happens while the view is still
    // attached.
    presenter.dispose()
    super.onDetachedFromWindow()
  }
}
