/*
 * A bottom sheet dialog that shows a title and a content text in which one substring becomes a
 * link; tapping it opens an external link intent and dismisses the sheet. It also carries Hilt's
 * fragment plumbing: a lazily built component manager, a wrapped context, and a one-time injection
 * of the link intent factory from whichever onAttach overload runs first. onAttach must run before
 * onViewCreated, because the factory it sets is used there, and onCreateView must store the
 * binding that onViewCreated reads.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.Preconditions
import app.clicks.OnClickDispatcher
import app.di.ServiceComponent
import app.dispatch3.FttvInfoBinding
import app.forms.ExternalLinkIntentFactory
import app.forms.OpenLinkClickListener
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.links.HighlightInfoLink
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import spans.applyLinkSpan
import spans.findRange
import dagger.hilt.android.flags.FragmentGetContextFix

class HighlightInfoDialog2 : BaseSheetDialogFragment(), GeneratedComponentManager<Any> {
	var componentContext: ContextWrapper? = null
	/**
	 * Assigned in onCreateView; reading it before that throws.
	 */
	lateinit var binding: FttvInfoBinding
	var contextInjected = false
	val componentLock = Any()
	var injectionDone = false
	@Volatile
	var componentManager: FragmentComponentManager? = null
	/**
	 * Injected in onAttach, so it is available to onViewCreated but not before attach.
	 */
	lateinit var urlViewIntentFactory: ExternalLinkIntentFactory
	/**
	 * Double-checked locking on componentLock, with the volatile field, builds the manager at most
	 * once even if several threads call this together.
	 */
	override fun generatedComponent(): Any? {
		if (componentManager == null) {
			synchronized(componentLock) {
				if (componentManager == null) {
					componentManager = FragmentComponentManager(this)
				}
			}
		}
		return componentManager!!.generatedComponent()
	}

	/**
	 * Returns null only when there is no host context and contextInjected is false; otherwise it
	 * returns the wrapped component context, building it on first use.
	 */
	override fun getContext(): android.content.Context? {
		if (super.getContext() == null && !contextInjected) {
			return null
		}
		ensureComponent()
		return componentContext
	}

	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

	override fun onAttach(context: android.content.Context) {
		super.onAttach(context)
		ensureComponent()
		// Both onAttach overloads share this flag, so the factory is injected once even if both
		// run.
		if (!injectionDone) {
			injectionDone = true
			// The component is cast to the injector and then to ServiceComponent to reach the
			// activity component's factory.
			val entryPoint = generatedComponent() as HighlightInfoDialogInjector as ServiceComponent
			urlViewIntentFactory = entryPoint.activityComponent.urlViewIntentFactory()
		}
	}

	override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
		val newBinding: FttvInfoBinding = FttvInfoBinding.inflate(layoutInflater, viewGroup)
		binding = newBinding
		val root = newBinding.root as ConstraintLayout
		return root
	}

	override fun onGetLayoutInflater(bundle: android.os.Bundle?): LayoutInflater {
		val onGetLayoutInflater = super.onGetLayoutInflater(bundle)
		// Cloning the inflater onto the component context wrapper makes views inflated for this
		// fragment use that wrapped context.
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this))
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)
		(binding.titleView as MaterialTextView).setText(getString(R.string.highlight_info_dialog_2_title))

		val contentText: TextView = binding.contentView as MaterialTextView
		val str = getString(R.string.highlight_info_dialog_2_content_legacy)
		val requireContext = requireContext()
		val create = urlViewIntentFactory.createLinkIntent(HighlightInfoLink.highlightInfo)
		// Following the link dismisses this dialog, so the sheet closes.
		val dismissAction = { dismiss() }
		val linkListener = OpenLinkClickListener(requireContext, create, dismissAction as Function0<Unit>)
		val string = getString(R.string.highlight_info_dialog_2_more_info)
		// The link span covers only the range that findRange returns for the more-info text inside
		// the content string.
		val range = str.findRange(string)
		val spannableString = SpannableString(str)
		spannableString.applyLinkSpan(linkListener, range)
		contentText.setText(spannableString)
		(binding.contentView as MaterialTextView).setMovementMethod(LinkMovementMethod.getInstance())

		(binding.closeButton as ImageView).setOnClickListener(OnClickDispatcher(27, this))
	}

	fun ensureComponent() {
		if (componentContext == null) {
			// contextInjected holds whether the get-context fix is disabled; when true, getContext
			// returns the wrapper even after the host context is gone.
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
		}
	}

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		val currentContext = componentContext
		// A repeat attach must resolve to the same activity as the existing wrapper; a retained
		// fragment attached to a new activity fails this check.
		Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
		ensureComponent()
		if (!injectionDone) {
			injectionDone = true
			val entryPoint = generatedComponent() as HighlightInfoDialogInjector as ServiceComponent
			urlViewIntentFactory = entryPoint.activityComponent.urlViewIntentFactory()
		}
	}

	companion object {
		val viewVersion = 0
	}
}
