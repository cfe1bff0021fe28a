/*
 * Builds an image attachment form field from an inflated layout. The constructor looks up each
 * required child, casts it to its expected type and throws a NullPointerException naming the
 * resource when one is absent. The found views are then assembled into the binding object t. The
 * title and subtitle come only from XML attributes read at construction. Validity comes from
 * whether the FieldValidationErrorView held in binding.e_2 has a message. The adapter, the
 * listener and placeholder clicks are handed to the views taken from the binding.
 */
package com.oblera.scm.evrezo.features.insertad.ui.fieldgenerator.imagelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.t
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.gms.common.wrappers.a
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.StyleableAttributes
import com.oblera.scm.evrezo.features.fileattachment.ui.FileAttachmentAdapter
import com.oblera.scm.evrezo.features.fileattachment.ui.FileAttachmentListView
import com.oblera.scm.evrezo.features.fileattachment.ui.FileAttachmentListener
import com.oblera.scm.evrezo.features.insertad.validator.FieldValidationErrorView
import com.oblera.scm.evrezo.features.insertad.validator.ValidatableField

class ImageListFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0), ValidatableField {
    private val binding: t

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_field_image_list, this, false)
        addView(view)

        // Every child view of the layout is required; a missing one fails with its resource name.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Each lookup result is cast to a nullable type, so a null result reaches the elvis branch
        // and throws; the barrier, icon and text lookups serve only as presence checks.
        a.r(view, R.id.field_image_list_content_barrier) as Barrier?
            ?: throw missingView(view, R.id.field_image_list_content_barrier)
        val imageList = a.r(view, R.id.field_image_list_image_list) as FileAttachmentListView?
            ?: throw missingView(view, R.id.field_image_list_image_list)
        val placeholder = a.r(view, R.id.field_image_list_placeholder) as View?
            ?: throw missingView(view, R.id.field_image_list_placeholder)
        // The icon and text are looked up inside the placeholder rather than the root, so the
        // placeholder is passed as the parent.
        a.r(placeholder, R.id.add_image_icon) as ImageView?
            ?: throw missingView(placeholder, R.id.add_image_icon)
        a.r(placeholder, R.id.add_image_text) as MaterialTextView?
            ?: throw missingView(placeholder, R.id.add_image_text)
        // The placeholder is cast to MaterialCardView without a null check; a view of another type
        // throws ClassCastException instead of the missing-view error.
        val placeholderBinding =
            com.google.firebase.crashlytics.internal.settings.b(8, placeholder as MaterialCardView)
        val validationError = a.r(view, R.id.field_validation_error_view) as FieldValidationErrorView?
            ?: throw missingView(view, R.id.field_validation_error_view)
        val subTitle = a.r(view, R.id.imageListSubTitle) as MaterialTextView?
            ?: throw missingView(view, R.id.imageListSubTitle)
        val title = a.r(view, R.id.imageListTitle) as MaterialTextView?
            ?: throw missingView(view, R.id.imageListTitle)

        // The root is likewise cast to ConstraintLayout. The arguments follow this order: root,
        // image list, placeholder wrapper, validation error view, subtitle, title.
        binding = t(view as ConstraintLayout, imageList, placeholderBinding, validationError, subTitle, title, 10)

        if (attrs != null) {
            // Index 1 supplies the title and index 0 the subtitle; either may be absent and is
            // then skipped.
            val style = context.obtainStyledAttributes(attrs, StyleableAttributes.ImageListFieldView, 0, 0)

            style.getString(1)?.let {
                setTitle(it)
            }
            style.getString(0)?.let {
                setSubTitle(it)
            }

            style.recycle()
        }
    }

    override fun isValid(): Boolean {
        // binding.e_2 is cast to FieldValidationErrorView on every call.
        return !(binding.e_2 as FieldValidationErrorView).hasErrorMessage()
    }

    override fun setValidationError(errorMessage: String?) {
        // The message is stored before isValid() is checked, so visibility reflects the new
        // message.
        val validationError = binding.e_2 as FieldValidationErrorView
        validationError.setValidationError(errorMessage)
        validationError.isVisible = !isValid()
    }

    /**
     * Unlike the listener, the adapter must not be null here.
     */
    fun setImageListAdapter(adapter: FileAttachmentAdapter) {
        (binding.c_2 as FileAttachmentListView).setAdapter(adapter)
    }

    fun setImageListListener(listener: FileAttachmentListener?) {
        (binding.c_2 as FileAttachmentListView).setListener(listener)
    }

    /**
     * The click target is the b_4 member of binding.d_2, cast to MaterialCardView.
     */
    fun setPlaceholderOnClickListener(listener: View.OnClickListener?) {
        ((binding.d_2 as com.google.firebase.crashlytics.internal.settings.b).b_4 as MaterialCardView)
            .setOnClickListener(listener)
    }

    /**
     * Private, so within this class the subtitle is set only from the XML attribute during
     * construction.
     */
    private fun setSubTitle(text: CharSequence?) {
        (binding.f_2 as MaterialTextView).text = text
    }

    /**
     * Private like setSubTitle, so within this class the title also comes only from its XML
     * attribute.
     */
    private fun setTitle(text: CharSequence?) {
        (binding.g_2 as MaterialTextView).text = text
    }
}
