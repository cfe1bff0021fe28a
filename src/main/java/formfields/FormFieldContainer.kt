package formfields

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of the form's field views (what Hilt generates as `Hilt_` class): a vertical
 * layout whose view component comes from the hosting activity's; [injected] marks that the field
 * took its dependencies from it.
 */
abstract class FormFieldContainer(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), GeneratedComponentManager<Any> {

    var injected = false

    private var componentManager: ViewComponentManager? = null

    init {
        orientation = VERTICAL
    }

    override fun generatedComponent(): Any {
        val manager = componentManager ?: ViewComponentManager(this, true).also { componentManager = it }
        return manager.generatedComponent()
    }
}
