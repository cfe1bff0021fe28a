/*
 * A vertical form section whose rows are field views built by an injected FormViewFactory, one for
 * each TreeNode config it is given, with dividers drawn between rows. The factory and
 * DynamicFormViewModel are injected in init through a lazily created Hilt ViewComponentManager,
 * except in layout-editor preview. On attach the view registers itself with the view model and
 * subscribes a DynamicFieldsHandler to both change observers; on detach it unregisters. Rows that
 * are ListingItem can be hidden, shown or released by their key, and error lookup is handed to the
 * child views.
 */
package com.oblera.scm.evrezo.ui.insertad.addetails.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.oblera.iberica.evrezo.R
import form.validation.ItemRenderer as FormView
import form.validation.ListingItem
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dynamicfields.DynamicFieldsView
import app.form.fields.DynamicFieldsHandler
import app.form.fields.DynamicFormViewModel
import app.form.fields.FormViewFactory
import dynamicinjection.FormWidgetComponent
import app.ui.util.findFirstValidationError
import app.tree.TreeNode
import javax.inject.Inject

class InsertAdDynamicView(
    context: Context,
    attrs: AttributeSet?

) : LinearLayout(context, attrs), DynamicFieldsView, FormView,
    GeneratedComponentManager<Any> {
    /**
     * Created on the first generatedComponent() call and kept, so later calls reuse the same
     * manager.
     */
    private var componentManager: ViewComponentManager? = null
    private var injected = false

    @Inject
    lateinit var viewFactory: FormViewFactory

    @Inject
    lateinit var presenter: DynamicFormViewModel

    init {

        // The layout-editor preview has no Hilt component, so injection is skipped there and the
        // lateinit fields stay unset.
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                (generatedComponent() as FormWidgetComponent).inject(this)
            }
        }

        orientation = VERTICAL
        // SHOW_DIVIDER_MIDDLE draws the divider only between children, never before the first or
        // after the last.
        showDividers = SHOW_DIVIDER_MIDDLE

        // getDrawable can return null, and a null divider means no dividers are drawn.
        val dividerDrawable: Drawable? = context.getDrawable(R.drawable.horizontal_divider_16dp)

        this.dividerDrawable = dividerDrawable
    }

    override fun bind() {
    }

    override fun createView(validationErrors: Map<String, String>) =
        children.findFirstValidationError(validationErrors)

    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            componentManager =
                ViewComponentManager(
                    this,
                    true
                )
        }
        // The manager is non-null here because the branch above assigns it whenever it was null.
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view model gets this view before the handler starts receiving config and field
        // changes.
        presenter.attach(this)
        // The section follows the form's field configs and its field changes (the first commit's
        // handler; nothing subscribed it).
        DynamicFieldsHandler(presenter, this).let {
            presenter.configChangeObserver.subscribe(it)
            presenter.fieldChangeObserver.subscribe(it)
        }
    }

    override fun onDetachedFromWindow() {
        // The view model lets go of this view before the framework's own detach work runs.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    /**
     * Views are appended in list order and existing children are kept, so every call adds rows
     * below the current ones.
     */
    override fun setDynamicFields(fieldConfigs: List<TreeNode>) {
        fieldConfigs.forEach {
            addView(viewFactory.createFieldView(context, it))
        }
    }

    fun setFieldVisibility(key: String, isVisible: Boolean) {
        // Only the first ListingItem with the key is used, and fieldIndex holds that child view;
        // if nothing matches, the ?. call does nothing.
        val fieldIndex = children.firstOrNull { it is ListingItem && it.key == key }
        (fieldIndex as ListingItem?)?.setVisibility(isVisible)
    }

    /**
     * For a non-null fieldId, the first ListingItem child with that key gets release(); with no
     * match nothing happens.
     */
    fun dismissField(fieldId: String?) {
        (children.find { (it as? ListingItem)?.key == fieldId } as ListingItem?)?.release()
    }

    override fun setErrorMessages(validationErrors: Map<String, String>) {
        // The result of the error search is dropped, so the helper's effects on the children are
        // all this call has.
        createView(validationErrors)

    }
}
