/*
 * Inflates a promo layout into this ConstraintLayout, pulls a link intent factory from the Hilt
 * view component, and renders CheckoutPromoContent, which receives this view, into the layout's
 * ComposeView when the view is attached. Property initializers and init blocks run top to bottom,
 * so injection comes first, then inflation, and then linksEnabled becomes true. After
 * construction, setActive is the only method here that changes linksEnabled.
 */
package checkout

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.iberica.evrezo.R
import app.forms.ExternalLinkIntentFactory
import dagger.hilt.internal.GeneratedComponentManager
import app.di.WorkerComponent
import app.home.ToggleableItem
import app.dispatch3.Delegate
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.events.Utils

class CheckoutPromoView(context: Context) : ConstraintLayout(context, null, 0), ToggleableItem, GeneratedComponentManager<Any> {

    private var componentManager: ViewComponentManager? = null
    private var injected = false
    var linksEnabled = false

    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    init {

        // Dependencies are injected once, outside of the layout editor
        if (!isInEditMode && !injected) {

            injected = true

            // componentManager is still null here because its initializer runs before this block,
            // so generatedComponent creates the manager on this first call.
            val presenter = generatedComponent() as CheckoutViewInjector

            urlViewIntentFactory = (presenter as WorkerComponent).activityComponent.urlViewIntentFactory()

        }

    }

    private val binding: Delegate = run {

        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_checkout_promo, this, false)
        // The layout is inflated without attaching and then added, so root is the layout's own top
        // view, and it is cast to ConstraintLayout below.
        addView(root)

        val findId = Utils.findDescendantView(root, R.id.composeView)
        // A layout without R.id.composeView fails construction with a NullPointerException that
        // names the missing resource.
        val findView2IfPresent = findId as ComposeView? ?: run {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.composeView
                    )
                )
            )
        }

        Delegate(25, root as ConstraintLayout, findView2IfPresent, false)

    }

    init {

        // linksEnabled starts true and afterwards changes only through setToggled.
        linksEnabled = true

    }

    override fun setActive(v: Boolean) {

        linksEnabled = v

    }

    override fun clear() {

    }

    override fun generatedComponent(): Any {

        if (componentManager == null) {

            componentManager = ViewComponentManager(this, false)

        }

        return componentManager!!.generatedComponent()

    }

    override fun onAttachedToWindow() {

        super.onAttachedToWindow()

        binding.second.run {

            this as ComposeView

            setContent {

                CheckoutPromoContent(this@CheckoutPromoView)

            }

        }

    }

}
