/*
 * Custom LinearLayout that shows a horizontal list of image attachments that can be reordered,
 * together with an info card that can be closed. During construction it builds an
 * AttachmentSettingsHolder from the preferences and privacy settings in the Hilt component, then
 * inflates and binds its layout. The holder receives this view when the view is attached to the
 * window and is detached again when the view leaves it. The InfoViewToggle override shows or hides
 * the card. setAdapter must be called before the list can show items, because it wires the
 * adapter, the ItemTouchHelper and the close button.
 */
package com.oblera.scm.evrezo.features.imageattachment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attachment.AttachmentListener
import app.view.AttachmentSettingsHolder
import app.view.ImageAttachmentAdapter
import app.view.InfoViewToggle
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.databinding.ViewImageAttachmentsBinding
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.WorkerComponent
import app.home.ReorderCallback
import app.forms.Clock
import app.consent.PrivacySettings
import app.dispatch5.PreferencesManager
import views.ViewFinder as ViewLookup
import app.ui.util.ViewUtils2
import toolbar.ToolbarBinding

class ImageAttachmentListView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), InfoViewToggle, GeneratedComponentManager<Any> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned once in init from bindViews, so it is ready before any other method runs.
     */
    lateinit var binding: ViewImageAttachmentsBinding

    lateinit var presenter: AttachmentSettingsHolder
    /**
     * Only stored here and handed back through getListener; nothing in this class calls it.
     */
    private var listener: AttachmentListener? = null
    /**
     * Null until setAdapter builds it around a ReorderCallback for that adapter.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    //Hilt specific stuff
    private var componentManager: ViewComponentManager? = null
    private var injected = false

    init {
        // In edit mode (layout preview) the Hilt lookup is skipped and presenter stays unset,
        // which is why both window callbacks check isInEditMode before touching it.
        if (!isInEditMode && !injected) {
            injected = true
            // Casts the generated component to WorkerComponent; any other component type throws a
            // ClassCastException here.
            val hiltComponent = generatedComponent() as WorkerComponent
            val appComponent = hiltComponent.appComponent
            presenter = AttachmentSettingsHolder(
                preferencesManager = appComponent.preferencesManagerProvider.get() as PreferencesManager,
                setMessageRead = Clock(),
                privacySettings = appComponent.privacySettingsProvider.get() as PrivacySettings
            )
        }
        // Inflates with attachToRoot set to false and then adds the root explicitly, so bindViews
        // receives the inflated root itself, which it casts to MaterialCardView.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.view_image_attachments, this, false)
        addView(view)
        binding = bindViews(view)
    }

    /**
     * Creates the ViewComponentManager on the first call and reuses the same instance afterwards.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        if (!isInEditMode) {
            super.onAttachedToWindow()
            presenter.attach(this)
        }
    }

    /**
     * Detaches the holder before calling the superclass, which is the reverse of the order used on
     * attach.
     */
    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            presenter.detach()
        }
        super.onDetachedFromWindow()
    }

    fun getListener(): AttachmentListener? = listener

    fun setListener(listener: AttachmentListener?) {
        this.listener = listener
    }

    /**
     * Each call replaces itemTouchHelper and sets the adapter, the horizontal layout manager and
     * the close listener again. The close icon asks the holder to close the info view rather than
     * hiding the card itself.
     */
    internal fun setAdapter(adapter: ImageAttachmentAdapter) {
        val callback = ReorderCallback(adapter)
        itemTouchHelper = ItemTouchHelper((callback))
        adapter.attachmentListBinding = ToolbarBinding(10, this)
        binding.imageAttachmentRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setAdapter(adapter)
        }
        binding.closeIcon.setOnClickListener { presenter.closeInfoView() }
    }

    /**
     * Passes the flag straight to ViewUtils2.setVisibleOrGone for the info card container.
     */
    override fun setInfoViewVisibility(isVisible: Boolean) {
        val infoViewContainer = binding.infoViewContainer
        ViewUtils2.setVisibleOrGone(infoViewContainer, isVisible)
    }

    /**
     * Checks the four required views one after another. id is updated before each lookup, so the
     * exception names the first view that is missing. fieldDescriptionText is only checked for
     * presence and is not passed into the binding.
     */
    private fun bindViews(view: View): ViewImageAttachmentsBinding {
        var id = R.id.closeIcon
        val closeIcon = ViewLookup.findDescendantView<ImageView>(view, id)
        if (closeIcon != null) {
            id = R.id.fieldDescriptionText
            if (ViewLookup.findDescendantView<MaterialTextView>(view, id) != null) {
                id = R.id.image_attachment_recycler_view
                val recyclerView = ViewLookup.findDescendantView<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = R.id.infoViewContainer
                    val infoViewContainer = ViewLookup.findDescendantView<MaterialCardView>(view, id)
                    if (infoViewContainer != null) {
                        return ViewImageAttachmentsBinding(
                            view as MaterialCardView,
                            closeIcon,
                            recyclerView,
                            infoViewContainer,
                            16
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
