/*
 * Hosts the manage-ad button of an ad detail screen and the confirmation dialog and retry toast
 * around it. The constructor builds an AdsLoader presenter from Hilt-provided pieces: a tagged
 * holder, an ad API service and two delivery use cases. It keeps the activity as the context for
 * dialogs, inflates the layout as a child and wraps it in a binding. On attach the button gets its
 * click listener and the presenter gets this view. On detach the presenter is released, and
 * setViewVisibility shows or hides the whole view.
 */
package com.oblera.scm.evrezo.ui.ad.adview.managead.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.iberica.evrezo.R
import app.imageloader.TaggedHolder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import ui.binding.AdDetailManageAdBinding
import delivery2.DeliveryTracking
import app.di.WorkerComponent
import app.ui.animation.LoadingDialog
import app.ui.util.ViewUtils2.setVisibleOrGone
import io.AdApiService
import app.account2.DialogClickListener
import ads.manage.AdsLoader
import ads.manage.ViewVisibilityListener
import app.ui.click.ManageAdActionClickListener
import app.ui.click.ManageAdDialogClickListener
import app.network.usecase.GetAdRequestsUseCase
import app.network.usecase.RefuseRequestUseCase
import views.ViewFinder.findDescendantView
import app.ui.util.showShortToast

class AdDetailManageAdView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0),
    ViewVisibilityListener,
    GeneratedComponentManager<Any> {

    private var componentManager: ViewComponentManager? = null

    private var injected = false

    lateinit var presenter: AdsLoader

    lateinit var activityContext: Context

    private val binding: AdDetailManageAdBinding

    init {
        if (!isInEditMode && !injected) {
            injected = true
            val component = generatedComponent() as WorkerComponent
            val appComponent = component.appComponent
            // createDeliveryGateway is called once per use case, so the two use cases each get
            // their own call's result.
            presenter = AdsLoader(
                TaggedHolder(0, appComponent.appResourcesProvider.get(), appComponent.accountProvider()),
                AdApiService(component.activityComponent.applicationComponent.createAdGateway()),
                GetAdRequestsUseCase(appComponent.createDeliveryGateway()),
                RefuseRequestUseCase(appComponent.createDeliveryGateway()),
            )
            activityContext = component.activityComponent.activity
        }
        // Inflating without attaching and then calling addView puts the layout root itself under
        // this view as one extra level of nesting.
        val view = LayoutInflater.from(context).inflate(R.layout.view_ad_detail_manage_ad, this, false)
        addView(view)
        val manageAdButton = findDescendantView(view, R.id.manageAdButton) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.manageAdButton)
            )
        // The inflated root is cast to ConstraintLayout, so the layout's root element must be one,
        // or construction throws ClassCastException.
        this.binding = AdDetailManageAdBinding(view as ConstraintLayout, manageAdButton, 0)
    }

    /**
     * Declared after the init block, so it is created only after the presenter, layout and binding
     * are set up.
     */
    val textFilter = LoadingDialog('\u0000', 15)

    // The Hilt component manager is created on first use.
    override fun generatedComponent(): Any {
        val manager = componentManager ?: ViewComponentManager(this, false).also { componentManager = it }
        return manager.generatedComponent()
    }

    fun showConfirmDialog(title: Int, message: Int, tracking: DeliveryTracking) {
        // Theme id 0 lets the dialog take its theme from the activity context.
        MaterialAlertDialogBuilder(activityContext, 0).apply {
            setTitle(title)
            setMessage(message)
            // The dialog cannot be dismissed by back press or outside touch, so it closes only
            // through one of its two buttons.
            setCancelable(false)
            setNegativeButton(R.string.refuse, ManageAdDialogClickListener(this@AdDetailManageAdView, 1))
            setPositiveButton(
                R.string.edit,
                DialogClickListener(
                    2,
                    this@AdDetailManageAdView,
                    tracking
                )
            )
        }.show()
    }

    fun showTryAgainToast() {
        // The message text is resolved from the activity, while the toast itself is shown with the
        // view's context.
        showShortToast(context, activityContext.getString(R.string.try_again))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is set again on every attach, replacing the earlier one, and before the
        // presenter receives the view.
        binding.manageAdButton.setOnClickListener(ManageAdActionClickListener(0, this))
        presenter.view = this
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun setViewVisibility(isVisible: Boolean) {
        setVisibleOrGone(this, isVisible)
    }
}
