package app.dispatch3

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.ui.view.TextViewFloat

/**
 * One view binding for several small layouts, told apart by [kind]; each holds three views or
 * holders, which the layouts name differently: 10 the category selector screen (`recyclerView`,
 * `loadingViewHolder`, `toolbarHolder`), 13 the payment form's taxpayer spinner (`spinner`, `title`,
 * `spinnerView`), 15 the price field (`errorMessage`, `price`, `textInputLayout`), 16 the image
 * upload field (`attachmentList`, `placeholder`, `errorMessage`), 18 the multi-select field
 * (`errorMessage`, `selectorTitle`, `selectorValue`).
 */
class CategorySelectorBinding(
    private val rootView: View,
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val recyclerView: Any get() = first
    val loadingViewHolder: Any get() = second
    val toolbarHolder: Any get() = third

    val spinner: Any get() = first
    val title: Any get() = second
    val spinnerView: Any get() = third
    val tvTitle: TextViewFloat get() = second as TextViewFloat
    val floatingField: Any get() = second

    val errorMessage: TextView get() = (if (kind == 16) third else first) as TextView
    val errorText: TextView get() = errorMessage
    val price: Any get() = second
    val textInputLayout: Any get() = third
    val priceInputLayout: TextInputLayout get() = third as TextInputLayout

    val attachmentList: Any get() = first
    val placeholder: Any get() = second

    val selectorTitle: TextView get() = second as TextView
    val selectorValue: TextView get() = third as TextView
}
