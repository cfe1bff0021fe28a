package app.ad.extras

import androidx.viewbinding.ViewBinding
import app.ui.fields.BindingFragment

/**
 * The own-ads list's fragment base, missing from the first commit: the binding fragment
 * ([createBinding] from onCreateView to onDestroyView) with the empty state the list shows when
 * it has no ads ([showEmptyState]).
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BindingFragment<VB>() {
    open fun showEmptyState() {
    }
}
