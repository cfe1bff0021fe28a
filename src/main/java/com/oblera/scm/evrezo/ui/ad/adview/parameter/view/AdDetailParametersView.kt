/*
 * Shows an ad's parameter list in a RecyclerView inside a constraint layout, with its visibility
 * controlled by the presenter through setViewVisibility. Construction first injects, which creates
 * an empty AdParamsAdapter and an AdsConfig presenter, then inflates the layout straight into this
 * view and checks that the required children exist. The view registers itself with the presenter
 * on attach and detaches it on detach.
 */
package com.oblera.scm.evrezo.ui.ad.adview.parameter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.dispatch3.Delegate
import app.di.WorkerComponent
import dagger.hilt.internal.GeneratedComponentManager
import ads.params.AdParamsAdapter
import attributes.AttributesViewInjector as AdParamsComponent
import app.ads5.AdsConfig
import app.ads5.ViewVisibilityListener
import app.ui.util.setVisibleOrGone
import views.ViewFinder as ViewLookup

class AdDetailParametersView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), ViewVisibilityListener, GeneratedComponentManager<Any> {

    /**
     * Both of these are created in inject(), so they stay uninitialised in edit mode.
     */
    lateinit var presenter: AdsConfig
    lateinit var adapter: AdParamsAdapter

    private var componentManager: ViewComponentManager? = null
    private var injected: Boolean = false

    val binding: Delegate

    init {
        inject()
        // With attachToRoot true, the inflated children are added straight to this view, so the
        // lookups in bindViews search from this view.
        LayoutInflater.from(context).inflate(R.layout.view_ad_detail_parameters, this, true)
        binding = bindViews()
    }

    private fun bindViews(): Delegate {
        val recycleView = findRequiredViewById<RecyclerView>(this, R.id.detail_parameters_container)
        // Required to exist, but not kept in the binding
        findRequiredViewById<LinearLayout>(this, R.id.parametersRoot)
        findRequiredViewById<MaterialTextView>(this, R.id.parametersTitle)

        // The binding holds this view as its root, which setViewVisibility relies on when it casts
        // root back to AdDetailParametersView.
        return Delegate(24, this, recycleView, false)
    }

    private inline fun <reified T : View> findRequiredViewById(root: View, id: Int): T =
        ViewLookup.findChildView(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so the presenter points at this instance again after a detach.
        presenter.view = this
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun setViewVisibility(isVisible: Boolean) {
        (binding.root as AdDetailParametersView).setVisibleOrGone(isVisible)
    }

    /**
     * Runs once, and never in edit mode. The component is only cast and not kept, and the adapter
     * starts with empty age group and roommate values and no items.
     */
    private fun inject() {
        if (isInEditMode || injected) return
        injected = true

        (generatedComponent() as AdParamsComponent) as WorkerComponent

        val paramsAdapter = AdParamsAdapter()
        paramsAdapter.ageGroupValue = ""
        paramsAdapter.roommateValue = ""
        paramsAdapter.setItems(emptyList())
        adapter = paramsAdapter
        presenter = AdsConfig()
    }
}
