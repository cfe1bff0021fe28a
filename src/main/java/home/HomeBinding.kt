package home

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * One view binding for four small layouts, told apart by [kind]; each holds three views or
 * bindings, which the layouts name differently: 12 the shop-status renewal dialog (`buttonOkay`,
 * `closeButton`, `content`), 13 a category suggestion row (`layout`, `breadcrumb`, `categoryName`),
 * 14 the checkbox with an inline error (`checkbox`, `errorField`, `textField`), 15 the favourite ads
 * block (`list`, `error`, `shimmer`).
 */
class HomeBinding(
    private val rootView: View,
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val buttonOkay: Any get() = first
    val closeButton: Any get() = second
    val content: Any get() = third

    val layout: Any get() = first
    val breadcrumb: Any get() = second
    val categoryName: Any get() = third

    val checkbox: Any get() = first
    val errorField: Any get() = second
    val textField: Any get() = third

    val list: Any get() = first
    val error: Any get() = second
    val shimmer: Any get() = third

    /** Kind 17: the insert form's URL field (`infoIcon`, `textInputLayout`, `textValue`). */
    val infoIcon: Any get() = first
    val textInputLayout: Any get() = second
    val textValue: Any get() = third
}
