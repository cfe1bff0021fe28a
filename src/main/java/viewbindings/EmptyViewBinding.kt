package viewbindings

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** View binding of `view_empty.xml`, as `EmptyView` builds it. */
class EmptyViewBinding(
    private val rootView: ConstraintLayout,
    val actionButton: MaterialButton,
    image: ImageView,
    subTitle: MaterialTextView,
    title: MaterialTextView,
) : ViewBinding {
    /** The listings' error state reads its button as the retry button. */
    val retryButton: MaterialButton get() = actionButton

    override fun getRoot(): ConstraintLayout = rootView
}
