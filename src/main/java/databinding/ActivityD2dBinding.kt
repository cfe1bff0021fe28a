/*
 * Inflates the shipping flow's screen and exposes its toolbar, step indicator and step container
 * as Java fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.flow.view.StepperIndicator

/**
 * The shipping flow's screen (activity_d2d) as D2DActivity reads it:
 * the toolbar, the step indicator and the container that holds the current step's view.
 */
class ActivityD2dBinding(
    @JvmField val d2dLayout: CoordinatorLayout,
    @JvmField val toolbarParent: ToolbarParent,
    @JvmField val stepperIndicator: StepperIndicator,
    @JvmField val container: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = d2dLayout

    /**
     * Holds the toolbar that the layout names dialog_title_bar, read as
     * toolbarParent.dialogTitleBar.
     */
    class ToolbarParent(@JvmField val dialogTitleBar: Toolbar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityD2dBinding {
            // Inflated without a parent. Its top element must be a CoordinatorLayout or the cast
            // below throws; after that cast, view is smart-cast for the lookups that follow.
            val view = inflater.inflate(R.layout.activity_d2d, null, false)
            return ActivityD2dBinding(
                view as CoordinatorLayout,
                ToolbarParent(view.findViewById(R.id.dialog_title_bar)),
                view.findViewById(R.id.stepper_indicator),
                view.findViewById(R.id.container),
            )
        }
    }
}
