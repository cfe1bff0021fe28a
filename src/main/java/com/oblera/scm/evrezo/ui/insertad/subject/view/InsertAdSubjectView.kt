/*
 * Form field for an ad's subject that passes binding and error display to the inner subject widget
 * and tracks when the user starts typing. Hilt injects the event tracker, which the typing
 * callback reads.
 */
package com.oblera.scm.evrezo.ui.insertad.subject.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.oblera.iberica.evrezo.databinding.ViewInsertAdSubjectBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import form.validation.ItemRenderer
import app.analytics3.EventTracker
import app.analytics2.AdInsertionTypingStarted

@AndroidEntryPoint
class InsertAdSubjectView(
    context: Context,
    attrs: AttributeSet?,
) : Hilt_InsertAdSubjectView(context, attrs), ItemRenderer {
    /**
     * Inflated without attaching to this view, then its root is added explicitly as the only child
     * this code adds.
     */
    private val binding = ViewInsertAdSubjectBinding.inflate(LayoutInflater.from(context), this, false).also { addView(it.root) }

    @Inject
    lateinit var trackingEventUseCase: EventTracker

    override fun bind() {
        binding.subject.bind()
    }

    /**
     * Error display is handled by the subject widget, and whatever view it returns is passed
     * straight to the form.
     */
    override fun createView(validationErrors: Map<String, String>): View? = binding.subject.createView(validationErrors)

    /**
     * The typing listener is set on each attach, so the typing-started event is tracked again
     * after the view is re-attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.subject.startTypingListener = {
            android.support.v4.media.session.a_2.l(trackingEventUseCase, AdInsertionTypingStarted.INSTANCE)
        }
    }
}
